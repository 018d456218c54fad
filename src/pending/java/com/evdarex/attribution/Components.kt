/*
 * Builds the SDK's shared collaborators and keeps one EventTracker and its FlushScheduler in step
 * with the current RemoteConfig. makeDefault wires storage, network, referrer, installation id,
 * user data and connectivity objects, then starts the remote config fetch on an IO scope without
 * waiting for it. The instance starts from a local RemoteConfig derived from Config, and init
 * builds the tracker and scheduler from that. Later, applyRemoteConfig or
 * updateRemoteConfigIfChanged swap in a new config: the same tracker is updated in place and the
 * scheduler is rebuilt. The fetch's Deferred is only exposed here, and nothing in this class
 * awaits it.
 */
package com.evdarex.attribution

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * 自動依存性注入システム - Remote Config統合版
 */
internal class Components(
    val storage: StorageProvider,
    val network: NetworkClient,
    val referrerProvider: ReferrerProvider,
    val installationIdProvider: InstallationIdProvider,
    val userDataRepository: UserDataRepository,
    val userDataMatcher: UserDataMatcher,
    val connectivityChecker: NetworkConnectivityChecker,
    val remoteConfigDeferred: Deferred<RemoteConfig>, // リモート設定取得用 (non-blocking)
    initialRemoteConfig: RemoteConfig, // 初期リモート設定
    private val isDebugModeEnabled: Boolean, // デバッグモード設定 (Config経由で設定可能)
) {
    @Volatile
    lateinit var eventTracker: EventTracker
        private set
    
    @Volatile
    lateinit var flushScheduler: FlushScheduler
        private set
    
    /**
     * Starts false, and nothing in this class reads or changes it.
     */
    @Volatile
    var isDisabled: Boolean = false

    /**
     * EventTracker reads this through a lambda, so it always sees the latest assignment rather
     * than the value it had at construction.
     */
    @Volatile
    var remoteConfig: RemoteConfig = initialRemoteConfig
        private set

    init {
        updateRemoteConfigInternal(initialRemoteConfig)
    }

    /**
     * remoteConfig is assigned first so that the tracker's provider lambda already returns the new
     * config during the calls below.
     */
    private fun updateRemoteConfigInternal(config: RemoteConfig) {
        this.remoteConfig = config
        
        // Only the first call, from init, creates the tracker. Later calls keep the same instance
        // so its state survives config changes.
        if (!::eventTracker.isInitialized) {
            eventTracker = EventTracker(
                storage = storage,
                network = network,
                installationIdProvider = installationIdProvider,
                referrerProvider = referrerProvider,
                userDataRepository = userDataRepository,
                connectivityChecker = connectivityChecker,
                remoteConfigProvider = { remoteConfig },
                isDebugModeEnabled = isDebugModeEnabled
            )
            // The scheduler receives this config value directly rather than through the provider
            // lambda.
            flushScheduler = FlushScheduler(eventTracker, config)
        } else {
            eventTracker.updateConfig(config)
            // A new FlushScheduler built with the new config replaces the reference, while the
            // tracker object stays the same.
            flushScheduler = FlushScheduler(eventTracker, config)
        }
    }
    
    /**
     * リモート設定を適用する
     */
    fun applyRemoteConfig(config: RemoteConfig) {
        // Applies the config unconditionally, so the scheduler is rebuilt even when the config
        // equals the current one.
        updateRemoteConfigInternal(config)
    }
    
    /**
     * 設定が変わった場合のみ適用する
     */
    fun updateRemoteConfigIfChanged(newConfig: RemoteConfig) {
        // Compares with equals. When the config is unchanged, the debug state updates and the
        // rebuild are both skipped.
        if (newConfig != this.remoteConfig) {
            Logger.i("Components", "Remote config changed, updating components")
            DebugStateProvider.update("Remote Config Enabled", newConfig.enabled)
            DebugStateProvider.update("Remote Config App ID", newConfig.appId)
            updateRemoteConfigInternal(newConfig)
        }
    }

    companion object {
        fun makeDefault(
            context: Context,
            config: Config,
            listener: InitListener?,
        ): Components {
            // ストレージプロバイダー
            val storage: StorageProvider = try {
                // If this constructor throws, the anonymous in-memory store below is used instead,
                // and its data lasts only as long as the process.
                SharedPrefsStorage(context)
            } catch (e: Throwable) {
                Logger.w("Components", "SharedPrefsStorage unavailable, using in-memory: ${e}")
                // メモリ上のストレージ
                object : StorageProvider {
                    private val map = ConcurrentHashMap<String, String>()

                    override fun clear() {
                        map.clear()
                    }

                    override fun getString(key: String): String? = map[key]

                    override fun putString(key: String, value: String) {
                        map[key] = value
                    }

                    override fun remove(key: String) {
                        map.remove(key)
                    }
                }
            }

            // ネットワーククライアント
            val network: NetworkClient = LazyNetworkClient(config.endpointBaseUrl, config.apiKey)

            // サービスクライアント
            val installationIdProvider = InstallationIdProviderImpl(storage)
            val referrerProvider = PlayStoreReferrerProvider(context, storage)
            val userDataRepository = UserDataRepository(storage)
            val firebaseClient = UserDataClient()
            val userDataMatcher = UserDataMatcher(firebaseClient, userDataRepository, installationIdProvider)
            
            // ネットワーク接続チェッカー
            val connectivityChecker = NetworkConnectivityChecker(context)
            
            // リモート設定 - 統一処理: 常にAsync、Non-blocking
            val remoteConfigScope = kotlinx.coroutines.CoroutineScope(
                kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO
            )
            // Both branches start an async job immediately on a new SupervisorJob scope with
            // Dispatchers.IO, and that scope is not kept anywhere else.
            val remoteConfigDeferred: Deferred<RemoteConfig> = if (config.remoteConfigEnabled) {
                // Remote Config有効: ネットワークから取得
                remoteConfigScope.async {
                    // On an authentication failure the Deferred completes exceptionally, so
                    // awaiting it rethrows. Any other failure completes it with a fallback config
                    // whose appId is Config.appId or, if that is null, the package name.
                    try {
                        val remoteConfig = network.fetchRemoteConfig()
                        Logger.i("Components", "Remote config network fetch successful: appId=${remoteConfig.appId}")
                        remoteConfig
                    } catch (authError: AuthenticationException) {
                        // 認証エラー: 記録してリスナーに通知
                        Logger.e("Components", "Authentication failed with API key - SDK will be disabled", authError)
                        // The error is recorded and the listener notified before the exception is
                        // rethrown, so both happen even if nobody awaits the Deferred.
                        AppstackAttributionSdk.recordInitError(authError)
                        listener?.onError(authError)
                        // 例外を再送出してDeferredにエラーを伝播させる
                        throw authError
                    } catch (throwable: Throwable) {
                        // fallback 値で継続できるように吸収する。
                        Logger.e(
                            "Components",
                            "Failed to fetch remote config – falling back to defaults (e.g. minification/reflection can cause this in release builds)",
                            throwable
                        )
                        AppstackAttributionSdk.recordInitError(throwable)
                        listener?.onError(throwable)
                        // enabled is not passed here, so it takes RemoteConfig's default rather
                        // than Config.sdkEnabled.
                        RemoteConfig(
                            appId = config.appId ?: context.packageName
                        )
                    }
                }
            } else {
                // Remote Config無効: デフォルト値を返すDeferred
                remoteConfigScope.async {
                    // With remote config off, the result has the same values as
                    // initialRemoteConfig below.
                    RemoteConfig(
                        appId = config.appId ?: context.packageName,
                        enabled = config.sdkEnabled
                    )
                }
            }
            
            // 初期リモート設定
            val initialRemoteConfig = RemoteConfig(
                appId = config.appId ?: context.packageName,
                enabled = config.sdkEnabled
            )

            // デバッグモード設定を保持
            val isDebugModeEnabled = config.debugModeEnabled

            // The constructor receives the local initial config, so init builds the tracker
            // without blocking on the network fetch.
            return Components(
                storage = storage,
                network = network,
                referrerProvider = referrerProvider,
                installationIdProvider = installationIdProvider,
                userDataRepository = userDataRepository,
                userDataMatcher = userDataMatcher,
                connectivityChecker = connectivityChecker,
                remoteConfigDeferred = remoteConfigDeferred,
                initialRemoteConfig = initialRemoteConfig, // 初期設定
                isDebugModeEnabled = isDebugModeEnabled // デバッグモード設定
            )
        }
    }
}
