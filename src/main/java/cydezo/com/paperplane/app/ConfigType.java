/*
 * Names the keys, by their names, under which Configurator stores its runtime settings.
 */
package cydezo.com.paperplane.app;

/**
 * 配置参数类型
 */
public enum ConfigType {
    API_HOST,
    CONFIG_READY,
    APPLICATION_CONTEXT,
    LOGCAT_STITCH
}
