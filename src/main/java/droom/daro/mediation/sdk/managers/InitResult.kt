package droom.daro.mediation.sdk.managers

/**
 * Outcome of a network manager's init: InitSuccess, Failed or Skipped.
 */
interface InitResult

object InitSuccess : InitResult
