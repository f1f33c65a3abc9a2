/*
 * Holds the build type and API source for the whole process in static fields that init sets once.
 * A second init throws IllegalStateException, and both getters call validate first, which throws
 * when init has not run, so init must come before any read.
 */
package com.zenbeno.global;

public final class Version {

    /**
     * 是否初始化
     */
    private static boolean sInitialized = false;

    /**
     * 当前调试还是release
     */
    private static DebugOrRelease sDebugOrRelease;

    /**
     * 调用那个平台的接口
     */
    private static ApiSource sApiSource;

    /**
     * Private constructor, so all use goes through the static members.
     */
    private Version() {
    }

    /**
     * 初始化环境信息，只能调用一次
     *
     * @param debugOrRelease 当前环境
     * @param apiSource 接口调用环境
     */
    public static void init(DebugOrRelease debugOrRelease, ApiSource apiSource) {
        if (sInitialized) {
            throw new IllegalStateException("Already initialized!");
        }

        // There is no null check here, so a null argument is stored and later returned as is.
        sDebugOrRelease = debugOrRelease;
        sApiSource = apiSource;
        sInitialized = true;
    }

    /**
     * 获取当前环境信息
     *
     * @return 当前环境信息
     */
    public static DebugOrRelease getDebugOrRelease() {
        validate();

        return sDebugOrRelease;
    }

    /**
     * 获取当前接口调用环境实仓还是外网
     *
     * @return 当前接口调用环境
     */
    public static ApiSource getApiSource() {
        validate();

        return sApiSource;
    }

    /**
     * Shared guard for both getters, turning a read before init into an exception rather than a
     * null result.
     */
    private static void validate() {
        if (!sInitialized) {
            throw new IllegalStateException("Not initialized!");
        }
    }

    /**
     * API接口源，同时也是接口所支持的服务器环境
     */
    public static enum ApiSource {
        /**
         * 实仓
         */
        INTRANET,
        /**
         * 平台
         */
        EXTRANET
    }

    /**
     * 环境信息：调试还是release（正式）
     */
    public static enum DebugOrRelease {
        /**
         * 调试
         */
        DEBUG,

        /**
         * 正式环境
         */
        RELEASE
    }
}
