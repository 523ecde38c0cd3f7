/*
 * Gives native ad code a single ResourceIdProvider that returns view ids, layout ids and drawable
 * ids. Each of the 24 static fields has exactly one getter. Every getter reads only its static
 * field, so no instance state is involved and all callers get the same value. View ids come from
 * R.id, the four layouts from R.layout, and the two backgrounds from R.drawable. All three kinds
 * are plain ints, so the compiler cannot catch a layout id passed where a view id is expected.
 */
package droom.daro.mediation.sdk.viewids;

import droom.daro.mediation.sdk.info.ResourceIdProvider;
import droom.daro.sdk.R;

/**
 * Singleton whose fields are Android resource ids from R. They are read when the class loads and
 * never change afterwards. Every ResourceIdProvider getter below returns one of these ids.
 */
public final class NativeAdResourceIds implements ResourceIdProvider {
    /**
     * INSTANCE is created before the fields below are assigned. This works because the constructor
     * reads none of them, and the getters read the fields at call time, after class initialization
     * has finished.
     */
    public static final NativeAdResourceIds INSTANCE = new NativeAdResourceIds();
    /**
     * The R.id values, from here through closeButtonView, identify views rather than resources to
     * inflate.
     */
    public static final int adContentContainer = R.id.ad_content_container;
    public static final int adDetailsLayout = R.id.layoutAdDetails;
    public static final int titleView = R.id.viewTitle;
    public static final int bodyView = R.id.viewBody;
    public static final int ctaButton = R.id.viewCtaBtn;
    public static final int iconView = R.id.viewIcon;
    public static final int adMarkView = R.id.viewAdMark;
    public static final int dividerView = R.id.viewDivider;
    public static final int buttonTextView = R.id.viewBtnText;
    public static final int buttonArrowIconView = R.id.viewBtnArrowIcon;
    public static final int mediaContainerView = R.id.viewMediaContainer;
    public static final int mediaView = R.id.viewMedia;
    public static final int closeButtonTextView = R.id.viewCloseBtnText;
    public static final int closeButtonIconView = R.id.viewCloseBtnIcon;
    public static final int backgroundView = R.id.viewBackground;
    public static final int adMainView = R.id.viewAdMain;
    public static final int adMarkLabelView = R.id.viewAdMarkLabel;
    public static final int closeButtonView = R.id.viewButtonClose;
    /**
     * The R.layout values on this line and the three lines below are layout resources, which
     * differ from the view ids above.
     */
    public static final int nativeLineLayout = R.layout.layout_native_line_ad;
    public static final int nativeLineCenterLayout = R.layout.layout_native_line_center_ad;
    public static final int nativeBannerLayout = R.layout.layout_native_banner_ad;
    public static final int lightPopupLayout = R.layout.layout_lightpopup;
    /**
     * The R.drawable values on this line and the next are drawable resources, not view ids.
     */
    public static final int grayBadgeBackground = R.drawable.background_ad_gray_badge;
    public static final int ctaButtonBackground = R.drawable.cta_button_bg;

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getAdDetailsLayout() {
        return adDetailsLayout;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getMediaContainerView() {
        return mediaContainerView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getCtaButton() {
        return ctaButton;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getCloseButtonView() {
        return closeButtonView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getDividerView() {
        return dividerView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getBodyView() {
        return bodyView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getLightPopupLayout() {
        // Unlike getAdDetailsLayout, this returns a real R.layout resource.
        return lightPopupLayout;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getAdContentContainer() {
        return adContentContainer;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getButtonTextView() {
        return buttonTextView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getButtonArrowIconView() {
        return buttonArrowIconView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getMediaView() {
        return mediaView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getCloseButtonTextView() {
        return closeButtonTextView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getCloseButtonIconView() {
        return closeButtonIconView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getBackgroundView() {
        return backgroundView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getAdMainView() {
        return adMainView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getAdMarkLabelView() {
        return adMarkLabelView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getTitleView() {
        return titleView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getAdMarkView() {
        return adMarkView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getGrayBadgeBackground() {
        // Returns a drawable resource id rather than a view id.
        return grayBadgeBackground;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getIconView() {
        return iconView;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getCtaButtonBackground() {
        return ctaButtonBackground;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getNativeLineLayout() {
        // Returns an R.layout resource, as do getNativeLineCenterLayout and getNativeBannerLayout.
        return nativeLineLayout;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getNativeLineCenterLayout() {
        return nativeLineCenterLayout;
    }

    @Override // droom.daro.mediation.sdk.info.ResourceIdProvider
    public final int getNativeBannerLayout() {
        return nativeBannerLayout;
    }
}
