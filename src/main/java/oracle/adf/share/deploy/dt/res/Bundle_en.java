/*
 * English bundle that declares nothing and takes every entry from Bundle.
 */
package oracle.adf.share.deploy.dt.res;

public class Bundle_en extends Bundle {
}
