/*
 * Empty final class that has no fields, methods or explicit constructor.
 */
package droom.daro.mediation.sdk.holder;

public final class ReservedHolder {
}
