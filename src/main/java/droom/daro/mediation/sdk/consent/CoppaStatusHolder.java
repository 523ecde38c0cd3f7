/*
 * Holds one process-wide CoppaStatus in a volatile static field, which is null until assigned.
 */
package droom.daro.mediation.sdk.consent;

import droom.daro.core.consent.CoppaStatus;

public abstract class CoppaStatusHolder {
    public static volatile CoppaStatus status;
}
