/*
 * Lists the four server environments that withApiHost maps to addresses.
 */
package cydezo.com.paperplane.app;

public enum SystemType {
    TEST_TYPE, FORT_TYPE, FORMAL_TYPE, LOCAL_TYPE

}
