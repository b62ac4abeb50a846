package app.core

/**
 * Sealed, so an exhaustive when must cover all eleven variants or add else.
 */
sealed interface ClickActionTypes {
    object VariantA : ClickActionTypes
    object VariantB : ClickActionTypes
    object VariantC : ClickActionTypes
    object VariantD : ClickActionTypes
    object VariantE : ClickActionTypes
    object VariantF : ClickActionTypes
    object VariantG : ClickActionTypes
    object VariantH : ClickActionTypes
    object VariantI : ClickActionTypes
    object VariantJ : ClickActionTypes
    object VariantK : ClickActionTypes
}
