/*
 * Holds app settings in two layers: static values picked once at class load by indexing arrays
 * with ENV, some replaced by system properties, and a shared map filled at runtime. Callers take
 * the singleton, chain withApiHost and withLogcatSwitch, then call configure to mark the map
 * ready, and getConfiguration reads only after that.
 */
package cydezo.com.paperplane.app;

import android.util.ArrayMap;

public class Configurator {

    public static final String VersionPath = "v1";
    public static final String VersionPath2 = "v2";

    //测试环境   0
    //福田环境   1
    //正式环境   2
    //本机正式环境 3
    public static int ENV = 2 ;

    public static String deviceId = "";


    public static final String[] USERID = new String[]{"GH_ID_PLACEHOLDER_1", "GH_ID_PLACEHOLDER_1", "GH_ID_PLACEHOLDER_2"};
    /**
     * ENV is read once when the class initializes, so these lookups keep the value it had then;
     * the three-entry arrays need ENV from 0 to 2, while BASEURL also takes 3.
     */
    public static final String UserId = USERID[ENV];



    public static final String[] SCANBASEURL = new String[]{"union.test-host.example", "nbunion.test-host.example", "alliance.prod-host.example"};
    public static final String SCANBaseUrl = SCANBASEURL[ENV];


    public static final SystemType[] BASEURL = {SystemType.TEST_TYPE, SystemType.FORT_TYPE, SystemType.FORMAL_TYPE, SystemType.LOCAL_TYPE};
    public static final SystemType baseUrl = BASEURL[ENV];



    public static final String[] SOCKET2_SERVER_URL_ARY = {
            "https://socket.test-host.example",
            "https://socket.test-host.example",
            "https://socket1.prod-host.example" };
    /**
     * A non-null planet.socket.host system property replaces the entry chosen by ENV.
     */
    public static final String SOCKET2_SERVER_URL = System.getProperty("planet.socket.host", SOCKET2_SERVER_URL_ARY[ENV]);



    public static final String[] COMMON_URL = {
            "https://union.test-host.example",
            "https://nbunion.test-host.example",
            "https://alliance.prod-host.example" };
    public static final String CommonURL = System.getProperty("planet.api.host", COMMON_URL[ENV]);

    public static final String[] NOTICE_URL = {"test_","nb_","prod_" };
    public static final String NoticeURL = NOTICE_URL[ENV];



    public static final String[] FOOD_URL = {
            "https://mess.test-host.example",
            "https://nbmess.test-host.example",
            "https://mess.prod-host.example" };
    public static final String foodUrl = FOOD_URL[ENV];


    /**
     * Both are built from CommonURL, so setting planet.api.host changes them too; with no property
     * and ENV 2 they are the third COMMON_URL entry plus the starcard path.
     */
    public final static String V2Url = CommonURL + "/app/starcard/v2/";
    public final static String V1Url = CommonURL + "/app/starcard/v1/";


    //    保存配置数据 映射表
    private static final ArrayMap<String, Object> PLANE_CONFIGS = new ArrayMap<>();


    //    检测配置过程是否结束
    private Configurator() {
        // The ready flag is stored only when the singleton is built, so getInstance must run
        // before any getConfiguration call.
        PLANE_CONFIGS.put(ConfigType.CONFIG_READY.name(), false);
    }

    public final ArrayMap<String, Object> getPlaneConfigs() {
        // Returns the shared static map itself, so writes through it change what getConfiguration
        // returns.
        return PLANE_CONFIGS;
    }



    //    通过Holder 获取 Configtator
    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }


    //    结束时执行
    public final void configure() {
        PLANE_CONFIGS.put(ConfigType.CONFIG_READY.name(), true);
    }


    //    检查配置是否完成
    private static final void checkConfigure() {
        // getConfiguration runs this before every read; a false flag throws here, so configure
        // must come after all the with calls.
        final boolean isReady = (boolean) PLANE_CONFIGS.get(ConfigType.CONFIG_READY.name());
        if (!isReady) {
            throw new RuntimeException("Configurator is no ready , please call configure");
        }
    }


    //    获取配置的信息
    @SuppressWarnings("unchecked")
    public static final <T> T getConfiguration(Enum<ConfigType> key) {
//        确保配置已完成
        checkConfigure();
//        返回配置的 值
//        例如 API_HOST 的映射值
        return (T) PLANE_CONFIGS.get(key.name());
    }


    //    配置信息
    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }


    //    添加 HOST API 接口
    public final Configurator withApiHost(SystemType host) {
//        映射 API_HOST 的值 为 HOST
        switch (host) {
            // Each host type stores its own v1 base address under API_HOST; a null host throws
            // NullPointerException from the switch.
            case TEST_TYPE:
                PLANE_CONFIGS.put(ConfigType.API_HOST.name(), "https://union.test-host.example/app/starcard/v1/");
                break;
            case FORT_TYPE:
                PLANE_CONFIGS.put(ConfigType.API_HOST.name(), "https://nbunion.test-host.example/app/starcard/v1/");
                break;
            case FORMAL_TYPE:
                PLANE_CONFIGS.put(ConfigType.API_HOST.name(), "https://alliance.prod-host.example/app/starcard/v1/");
                break;
            case LOCAL_TYPE:
                PLANE_CONFIGS.put(ConfigType.API_HOST.name(), "http://192.168.11.40:8088/app/starcard/v1/");
                break;
            default:
                break;
        }
        // A set planet.api.host property overrides what the switch stored, so any host type then
        // yields the property value followed by /app/starcard/v1/.
        if (System.getProperty("planet.api.host") != null) PLANE_CONFIGS.put(ConfigType.API_HOST.name(), V1Url);
        return this;
    }




    public final Configurator withLogcatSwitch(boolean isOpen) {
        // Stored as a Boolean and read back through getConfiguration with the LOGCAT_STITCH key.
        PLANE_CONFIGS.put(ConfigType.LOGCAT_STITCH.name(), isOpen);
        return this;
    }
}
