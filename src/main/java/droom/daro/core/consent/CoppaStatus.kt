/*
 * The two COPPA answers a manager's setCoppa takes: child or not child.
 */
package droom.daro.core.consent

enum class CoppaStatus {
    CHILD,
    NOT_CHILD,
}
