/*
 * Interface constant, implicitly public static final, set to AdRequestFactory.instance when the
 * interface is initialized.
 */
package droom.daro.mediation.sdk.layout;

public interface LayoutConstants {
    AdRequestFactory adRequestFactory = AdRequestFactory.instance;
}
