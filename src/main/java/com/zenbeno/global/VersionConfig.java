/*
 * Single place choosing the environment: init passes RELEASE and EXTRANET to Version.init, so it
 * may run only once.
 */
package com.zenbeno.global;

public class VersionConfig {
    private VersionConfig() {
    }

    /**
     * 1. 确定好你要调用的是什么环境，生产环境还是测试环境
     * 2. 确定好你调用的web api的数据源环境，是实仓还是平台
     * 3. 注意：这些只改这里就可以了！别的调用都不依赖这些，都用这个类全局提供出来的
     */
    public static void init() {
        Version.init(Version.DebugOrRelease.RELEASE, Version.ApiSource.EXTRANET);//正式+外网
    }
}
