/*
 * Looks up the SDK's resource ids by name at run time through Resources.getIdentifier, so the code
 * needs no compiled R class. init stores the application context and the package names to search.
 * Each nested class then resolves its ids in static initializers the first time that class is
 * used, and stores selected results in public int fields. init must therefore run before any
 * nested class is touched, and the ids are fixed from then on: a later init does not refresh them.
 */
package com.lorvetor.sdk.util;

import android.content.Context;

import java.util.ArrayList;

public final class ResourceIds {

    /**
     * Holds the application context rather than the one passed in, so this static field does not
     * keep an Activity alive.
     */
    private static Context context;

    /**
     * Package names searched in order. The list is created once, so only the package of the first
     * init call is ever added.
     */
    private static ArrayList<String> packageNames;

    /**
     * Calling init again replaces the context but leaves packageNames as first built. The
     * getPackageName call uses the passed context, not the application one.
     */
    public static void init(Context context) {
        ResourceIds.context = context.getApplicationContext();
        if (packageNames == null) {
            packageNames = new ArrayList<>();
            packageNames.add(context.getPackageName());
        }
    }

    /**
     * Returns the id from the first package that defines name with type defType, or 0 when none
     * does or the list is empty. If init has not run, packageNames is null and the loop throws
     * NullPointerException, which surfaces as an ExceptionInInitializerError from whichever nested
     * class triggered the lookup.
     */
    private static int findResourceId(String name, String defType) {
        int id;
        for (String packageName : packageNames) {
            id = context.getResources().getIdentifier(name, defType, packageName);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    /**
     * Fields hold resource ids of color resources, not ARGB color values; a color that no searched
     * package defines leaves its field 0.
     */
    public static final class Color {

        public static int grayLighter;
        public static int grayNormal;

        public static int white;
        public static int blueLight;


        static {
            findResourceId("xiwan_common_background","color");
            findResourceId("xiwan_common_background_dark","color");
            findResourceId("xiwan_common_black","color");
            findResourceId("xiwan_common_blue","color");
            findResourceId("xiwan_common_blue_deep","color");
            findResourceId("xiwan_common_blue_kugou","color");
            // Each lookup in this block runs once, when Color is first accessed, and the result
            // cannot change afterwards.
            blueLight = findResourceId("xiwan_common_blue_light","color");
            findResourceId("xiwan_common_blue_lighter","color");
            findResourceId("xiwan_common_btn_pressed","color");

            findResourceId("xiwan_common_divider","color");
            findResourceId("xiwan_common_gray_darker","color");
            grayLighter = findResourceId("xiwan_common_gray_lighter","color");
            findResourceId("xiwan_common_gray_more_lighter","color");
            grayNormal = findResourceId("xiwan_common_gray_normal","color");
            findResourceId("xiwan_common_gray_pressed","color");
            findResourceId("xiwan_common_green","color");
            findResourceId("xiwan_common_green_light","color");
            findResourceId("xiwan_common_hint_color","color");
            findResourceId("xiwan_common_orange","color");
            findResourceId("xiwan_common_red","color");
            findResourceId("xiwan_common_red_light","color");
            findResourceId("xiwan_common_translucence","color");
            findResourceId("xiwan_common_translucence_lighter","color");
            findResourceId("xiwan_common_transparent","color");
            white = findResourceId("xiwan_common_white","color");
            findResourceId("xiwan_dialog_top_line","color");
            findResourceId("xiwan_titlebar_btn_pressed","color");
        }

    }

    /**
     * xiwanSdkDialog is resolved when Style is first accessed and is 0 if no searched package
     * defines XiWanSdkDialog.
     */
    public static final class Style {

        public static int xiwanSdkDialog;

        static {
            findResourceId("XiWanSDK","style");
            findResourceId("XiWanSDK.Divider","style");
            findResourceId("XiWanSDK.Divider.Horizontal","style");
            findResourceId("XiWanSDK.Divider.Vertical","style");
            findResourceId("XiWanSDK.Permission","style");

            xiwanSdkDialog = findResourceId("XiWanSdkDialog","style");
        }

    }

    public static final class Raw {

        /**
         * The field initializer is resolved when Raw is first accessed, exactly as a static block
         * would be.
         */
        public static int xiwanVersion = findResourceId("xiwan_version","raw");

    }

    public static final class Layout {

        public static int viewScControle;
        public static int commonDialogText;

        public static int dialogDebugLogin;

        public static int dialogDebugRegister;

        public static int dialogPrivacy;

        public static int dialogPaySelect;

        /**
         * Field initializers and the static block run in textual order, so these five lookups
         * happen before the ones in the block below.
         */
        public static int activityVipService = findResourceId("xiwan_activity_vip_service","layout");
        public static int activityVipServiceLand = findResourceId("xiwan_activity_vip_service_land","layout");

        public static int activityGameWeb = findResourceId("xiwan_activity_game_web","layout");

        public static int activityDebugPay = findResourceId("xiwan_activity_debug_pay","layout");

        public static int commonDialog = findResourceId("xiwan_common_dialog","layout");

        static {
            findResourceId("xiwan_common_dialog_bottom_bar","layout");
            commonDialogText = findResourceId("xiwan_common_dialog_text","layout");
            findResourceId("xiwan_common_title_bar","layout");

            dialogDebugLogin = findResourceId("xiwan_dialog_debug_login","layout");
            findResourceId("xiwan_dialog_debug_pay","layout");
            dialogDebugRegister = findResourceId("xiwan_dialog_debug_register","layout");
            dialogPaySelect = findResourceId("xiwan_dialog_pay_select","layout");
            dialogPrivacy = findResourceId("xiwan_dialog_privacy","layout");

            findResourceId("xiwan_layout_float_view","layout");

            viewScControle = findResourceId("xiwan_view_sc_controle","layout");
        }

    }

    /**
     * Id mixes both styles: the initialized fields run first, then the static block, which also
     * assigns fields declared after it.
     */
    public static final class Id {

        public static int viewWebview;

        public static int webview;

        /**
         * btnService and btnPay are looked up when Id is first accessed; like every id here, each
         * is 0 if no searched package defines it.
         */
        public static int btnService = findResourceId("xiwan_btn_service","id");
        public static int btnPay = findResourceId("xiwan_btn_pay","id");

        public static int commonDialogContent = findResourceId("xiwan_common_dialog_content","id");
        public static int commonDialogBottomBar = findResourceId("xiwan_common_dialog_bottom_bar","id");
        public static int commonDialogTitleText = findResourceId("xiwan_common_dialog_title_text","id");
        public static int commonDialogCloseImg = findResourceId("xiwan_common_dialog_close_img","id");
        public static int commonDiaogTitleBar = findResourceId("xiwan_common_diaog_title_bar","id");
        public static int commonDialogBtnCancel = findResourceId("xiwan_common_dialog_btn_cancel","id");
        public static int commonDialogBtnDivider = findResourceId("xiwan_common_dialog_btn_divider","id");
        public static int commonDialogBtnOk = findResourceId("xiwan_common_dialog_btn_ok","id");

        static {

            findResourceId("xiwan_common_layout","id");

            findResourceId("xiwan_common_title_bar","id");
            findResourceId("xiwan_dialog_btn_diver","id");

            etPassword = findResourceId("xiwan_et_password","id");
            etUsername = findResourceId("xiwan_et_username","id");

            floatViewButton3 = findResourceId("xiwan_float_view_button3","id");
            findResourceId("xiwan_float_view_menu","id");
            floatViewText = findResourceId("xiwan_float_view_text","id");
            floatViewTitle = findResourceId("xiwan_float_view_title","id");
            ivClose = findResourceId("xiwan_iv_close","id");
            layerBackImage = findResourceId("xiwan_layer_back_image","id");
            layerRightImage = findResourceId("xiwan_layer_right_image","id");
            layerTitleText = findResourceId("xiwan_layer_title_text","id");
            layoutContent = findResourceId("xiwan_layout_content","id");
            findResourceId("xiwan_layout_option","id");

            layoutScDown = findResourceId("xiwan_layout_sc_down","id");
            layoutScUp = findResourceId("xiwan_layout_sc_up","id");
            progress = findResourceId("xiwan_progress","id");
            tvAgree = findResourceId("xiwan_tv_agree","id");
            tvAlipay = findResourceId("xiwan_tv_alipay","id");
            tvContent = findResourceId("xiwan_tv_content","id");
            tvDialogMessage = findResourceId("xiwan_tv_dialog_message","id");
            tvDisagree = findResourceId("xiwan_tv_disagree","id");
            tvGotoLogin = findResourceId("xiwan_tv_goto_login","id");
            tvGotoRegister = findResourceId("xiwan_tv_goto_register","id");
            findResourceId("xiwan_tv_money","id");
            tvPayIntro = findResourceId("xiwan_tv_pay_intro","id");
            tvPayMoney = findResourceId("xiwan_tv_pay_money","id");
            tvQqIntro = findResourceId("xiwan_tv_qq_intro","id");
            findResourceId("xiwan_tv_title","id");
            tvUseTestAccount = findResourceId("xiwan_tv_use_test_account","id");
            tvWeixin = findResourceId("xiwan_tv_weixin","id");

            viewWebview = findResourceId("xiwan_view_webview","id");
            webview = findResourceId("xiwan_webview","id");
        }

        /**
         * These fields are declared after the static block that sets them. Because they have no
         * initializer of their own, the values set there are kept. An initializer such as "= 0" on
         * any of them would run after the block and overwrite the looked-up id.
         */
        public static int ivClose;
        public static int tvAgree;
        public static int tvDisagree;

        public static int tvContent;

        public static int tvUseTestAccount;
        public static int tvGotoRegister;
        public static int tvGotoLogin;
        public static int etUsername;
        public static int etPassword;

        public static int floatViewText;
        public static int floatViewTitle;
        public static int floatViewButton3;

        public static int tvPayMoney;

        public static int tvPayIntro;
        public static int tvQqIntro;

        public static int tvAlipay;
        public static int tvWeixin;

        public static int layerBackImage;
        public static int layerTitleText;
        public static int layerRightImage;

        public static int progress;
        public static int layoutContent;
        public static int tvDialogMessage;
        public static int layoutScDown;
        public static int layoutScUp;
    }

}
