package com.lorvetor.sdk.runtime;

/**
 * 默认的服务器配置，由AppInfo.init从配置文件中填充。
 */
public class DefaultConfig {

    /** sdk服务器地址 */
    public static String baseUrl = "";

    /** 网络检测时ping的主机 */
    public static String pingHost = "";
}
