package com.evdarex.attribution

/**
 * Remote Config取得用インターフェース
 */
internal interface ConfigProvider {
    /**
     * リモート設定を取得
     */
    suspend fun fetchRemoteConfig(): RemoteConfig
}
