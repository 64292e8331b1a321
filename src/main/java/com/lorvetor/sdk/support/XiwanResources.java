/*
 * Resolves the SDK's Android resource ids by name at run time, through Resources.getIdentifier
 * against the package of a stored Context. The ids are kept in public static int fields of nested
 * classes grouped by resource type. setContext must run before any nested class is first touched,
 * because each one resolves its names once, in a static initializer that reads appContext at that
 * moment. A name that does not exist resolves to 0.
 */
package com.lorvetor.sdk.support;

import android.content.Context;

/**
 * SDK 内部资源 ID 容器。
 * 通过 setContext() 注入 Context 后，按名称查找各类资源 ID。
 */
public final class XiwanResources {

    /**
     * Written only by setContext and read only inside the static initializers, so calling
     * setContext again later does not change ids already resolved.
     */
    private static Context appContext;

    /**
     * getIdentifier searches the package reported by the context, so the resources must be
     * packaged under that name. An unknown name, or the wrong type for it, yields 0, and a null
     * context throws NullPointerException.
     */
    private static int lookupResourceId(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Must be called before the first read of any field in ColorIds, IdIds, LayoutIds or StyleIds.
     * If a nested class initializes while appContext is null, its static block throws and Java
     * reports ExceptionInInitializerError. Every later use of that class then fails with
     * NoClassDefFoundError.
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Initialized on the first read of one of its fields, independently of the other nested
     * classes. The fields hold color resource ids, not color values.
     */
    public static final class ColorIds {
        public static int grayLighterColor;
        public static int blueLightColor;

        static {
            // getIdentifier searches by name, which is slower than a compiled R field, and all of
            // these searches run together on the thread that first reads a field of this class.
            lookupResourceId("xiwan_common_background", "color", appContext);
            lookupResourceId("xiwan_common_background_dark", "color", appContext);
            lookupResourceId("xiwan_common_black", "color", appContext);
            lookupResourceId("xiwan_common_blue", "color", appContext);
            lookupResourceId("xiwan_common_blue_deep", "color", appContext);
            lookupResourceId("xiwan_common_blue_kugou", "color", appContext);
            // Like grayLighterColor, this is a resource id; pass it to a color lookup such as
            // getResources().getColor to get the ARGB value.
            blueLightColor = lookupResourceId("xiwan_common_blue_light", "color", appContext);
            lookupResourceId("xiwan_common_blue_lighter", "color", appContext);
            lookupResourceId("xiwan_common_btn_pressed", "color", appContext);
            lookupResourceId("xiwan_common_divider", "color", appContext);
            lookupResourceId("xiwan_common_gray_darker", "color", appContext);
            grayLighterColor = lookupResourceId("xiwan_common_gray_lighter", "color", appContext);
            lookupResourceId("xiwan_common_gray_more_lighter", "color", appContext);
            lookupResourceId("xiwan_common_gray_normal", "color", appContext);
            lookupResourceId("xiwan_common_gray_pressed", "color", appContext);
            lookupResourceId("xiwan_common_green", "color", appContext);
            lookupResourceId("xiwan_common_green_light", "color", appContext);
            lookupResourceId("xiwan_common_hint_color", "color", appContext);
            lookupResourceId("xiwan_common_orange", "color", appContext);
            lookupResourceId("xiwan_common_red", "color", appContext);
            lookupResourceId("xiwan_common_red_light", "color", appContext);
            lookupResourceId("xiwan_common_translucence", "color", appContext);
            lookupResourceId("xiwan_common_translucence_lighter", "color", appContext);
            lookupResourceId("xiwan_common_transparent", "color", appContext);
            lookupResourceId("xiwan_common_white", "color", appContext);
            lookupResourceId("xiwan_dialog_top_line", "color", appContext);
            lookupResourceId("xiwan_titlebar_btn_pressed", "color", appContext);
        }
    }

    /**
     * Holds resources of type id, the kind declared on views in layouts; each is 0 when its name
     * is absent.
     */
    public static final class IdIds {
        public static int floatViewTextId;
        public static int qqIntroTextId;
        public static int alipayTextId;
        public static int weixinTextId;
        public static int useTestAccountTextId;
        public static int gotoLoginTextId;
        public static int gotoRegisterTextId;
        public static int dialogMessageTextId;
        public static int payMoneyTextId;
        public static int payIntroTextId;
        public static int floatViewTitleId;
        public static int closeIconId;
        public static int layerTitleTextId;
        public static int layerBackImageId;
        public static int layerRightImageId;
        public static int scDownLayoutId;
        public static int scUpLayoutId;
        public static int usernameEditId;
        public static int passwordEditId;
        public static int floatViewButton3Id;
        public static int payButtonId;
        public static int webViewId;
        public static int serviceButtonId;
        public static int okButtonId;
        public static int cancelButtonId;
        public static int dividerId;
        public static int contentId;
        public static int closeImageId;
        public static int titleBarId;
        public static int titleTextId;
        public static int commonDialogBottomBarId;

        static {
            // Lookups are keyed by name and type together, so this id and the layout of the same
            // name resolved in LayoutIds are separate values.
            lookupResourceId("xiwan_common_layout", "id", appContext);
            lookupResourceId("xiwan_common_title_bar", "id", appContext);
            lookupResourceId("xiwan_dialog_btn_diver", "id", appContext);
            passwordEditId = lookupResourceId("xiwan_et_password", "id", appContext);
            usernameEditId = lookupResourceId("xiwan_et_username", "id", appContext);
            floatViewButton3Id = lookupResourceId("xiwan_float_view_button3", "id", appContext);
            lookupResourceId("xiwan_float_view_menu", "id", appContext);
            floatViewTextId = lookupResourceId("xiwan_float_view_text", "id", appContext);
            floatViewTitleId = lookupResourceId("xiwan_float_view_title", "id", appContext);
            closeIconId = lookupResourceId("xiwan_iv_close", "id", appContext);
            layerBackImageId = lookupResourceId("xiwan_layer_back_image", "id", appContext);
            layerRightImageId = lookupResourceId("xiwan_layer_right_image", "id", appContext);
            layerTitleTextId = lookupResourceId("xiwan_layer_title_text", "id", appContext);
            scDownLayoutId = lookupResourceId("xiwan_layout_sc_down", "id", appContext);
            scUpLayoutId = lookupResourceId("xiwan_layout_sc_up", "id", appContext);
            alipayTextId = lookupResourceId("xiwan_tv_alipay", "id", appContext);
            dialogMessageTextId = lookupResourceId("xiwan_tv_dialog_message", "id", appContext);
            gotoLoginTextId = lookupResourceId("xiwan_tv_goto_login", "id", appContext);
            gotoRegisterTextId = lookupResourceId("xiwan_tv_goto_register", "id", appContext);
            lookupResourceId("xiwan_tv_money", "id", appContext);
            payIntroTextId = lookupResourceId("xiwan_tv_pay_intro", "id", appContext);
            payMoneyTextId = lookupResourceId("xiwan_tv_pay_money", "id", appContext);
            qqIntroTextId = lookupResourceId("xiwan_tv_qq_intro", "id", appContext);
            useTestAccountTextId = lookupResourceId("xiwan_tv_use_test_account", "id", appContext);
            weixinTextId = lookupResourceId("xiwan_tv_weixin", "id", appContext);
            webViewId = lookupResourceId("xiwan_webview", "id", appContext);
            payButtonId = lookupResourceId("xiwan_btn_pay", "id", appContext);
            serviceButtonId = lookupResourceId("xiwan_btn_service", "id", appContext);
            commonDialogBottomBarId = lookupResourceId("xiwan_common_dialog_bottom_bar", "id", appContext);
            cancelButtonId = lookupResourceId("xiwan_common_dialog_btn_cancel", "id", appContext);
            dividerId = lookupResourceId("xiwan_common_dialog_btn_divider", "id", appContext);
            okButtonId = lookupResourceId("xiwan_common_dialog_btn_ok", "id", appContext);
            closeImageId = lookupResourceId("xiwan_common_dialog_close_img", "id", appContext);
            contentId = lookupResourceId("xiwan_common_dialog_content", "id", appContext);
            titleTextId = lookupResourceId("xiwan_common_dialog_title_text", "id", appContext);
            // Each string must match its resource name character for character; renaming one side
            // without the other makes the lookup return 0.
            titleBarId = lookupResourceId("xiwan_common_diaog_title_bar", "id", appContext);
        }
    }

    /**
     * Holds layout resource ids for inflation. The portrait and landscape variants of the vip
     * service screen are resolved as two separate ids under their own names.
     */
    public static final class LayoutIds {
        public static int paySelectDialogLayout;
        public static int commonDialogLayout;
        public static int commonDialogTextLayout;
        public static int debugPayLayout;
        public static int scControlLayout;
        public static int debugLoginDialogLayout;
        public static int debugRegisterDialogLayout;
        public static int vipServiceLandLayout;
        public static int vipServiceLayout;

        static {
            lookupResourceId("xiwan_common_dialog_bottom_bar", "layout", appContext);
            commonDialogLayout = lookupResourceId("xiwan_common_dialog", "layout", appContext);
            commonDialogTextLayout = lookupResourceId("xiwan_common_dialog_text", "layout", appContext);
            lookupResourceId("xiwan_common_title_bar", "layout", appContext);
            debugLoginDialogLayout = lookupResourceId("xiwan_dialog_debug_login", "layout", appContext);
            lookupResourceId("xiwan_dialog_debug_pay", "layout", appContext);
            debugRegisterDialogLayout = lookupResourceId("xiwan_dialog_debug_register", "layout", appContext);
            paySelectDialogLayout = lookupResourceId("xiwan_dialog_pay_select", "layout", appContext);
            lookupResourceId("xiwan_layout_float_view", "layout", appContext);
            scControlLayout = lookupResourceId("xiwan_view_sc_controle", "layout", appContext);
            debugPayLayout = lookupResourceId("xiwan_activity_debug_pay", "layout", appContext);
            vipServiceLayout = lookupResourceId("xiwan_activity_vip_service", "layout", appContext);
            // The land suffix is part of the resource name here, not a configuration qualifier, so
            // this resolves the same id regardless of the current orientation.
            vipServiceLandLayout = lookupResourceId("xiwan_activity_vip_service_land", "layout", appContext);
        }
    }

    /**
     * Holds style resource ids; dialogStyle can be passed as a theme id when building a Dialog.
     */
    public static final class StyleIds {
        public static int dialogStyle;

        static {
            lookupResourceId("XiWanSDK", "style", appContext);
            lookupResourceId("XiWanSDK.Divider", "style", appContext);
            lookupResourceId("XiWanSDK.Divider.Horizontal", "style", appContext);
            lookupResourceId("XiWanSDK.Divider.Vertical", "style", appContext);
            lookupResourceId("XiWanSDK.Permission", "style", appContext);
            // If XiWanSdkDialog is missing, this stays 0, which Dialog's constructor treats as a
            // request for the default dialog theme rather than an error.
            dialogStyle = lookupResourceId("XiWanSdkDialog", "style", appContext);
        }
    }
}
