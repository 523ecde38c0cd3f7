/*
 * Supplies, through one getter each, the integer resource ids of the library's native ad layouts,
 * the light popup layout, the views inside them and two backgrounds. The implementation decides
 * which resources these ids point to.
 */
package droom.daro.mediation.sdk.info;

/**
 * The ids of the library's views, layouts and drawables that the light popup uses.
 */
public interface ResourceIdProvider {

    int getNativeLineLayout();

    int getNativeLineCenterLayout();

    int getNativeBannerLayout();

    int getLightPopupLayout();

    int getAdContentContainer();

    int getAdDetailsLayout();

    int getTitleView();

    int getBodyView();

    int getCtaButton();

    int getIconView();

    int getAdMarkView();

    int getDividerView();

    int getButtonTextView();

    int getButtonArrowIconView();

    int getMediaContainerView();

    int getMediaView();

    int getCloseButtonTextView();

    int getCloseButtonIconView();

    int getBackgroundView();

    int getAdMainView();

    int getAdMarkLabelView();

    int getCloseButtonView();

    int getGrayBadgeBackground();

    int getCtaButtonBackground();
}
