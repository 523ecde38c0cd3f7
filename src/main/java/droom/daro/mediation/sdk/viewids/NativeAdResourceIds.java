package droom.daro.mediation.sdk.viewids;

import droom.daro.mediation.sdk.info.DeviceInfoProvider;
import droom.daro.sdk.R;

/**
 * Singleton whose fields are Android resource ids from R. They are read when the class loads and
 * never change afterwards. Every DeviceInfoProvider getter below returns one of these ids, not a
 * value measured on the device. Callers must treat the result as a view, layout or drawable id.
 */
public final class NativeAdResourceIds implements DeviceInfoProvider {
    public static final NativeAdResourceIds INSTANCE = new NativeAdResourceIds();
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
    public static final int nativeLineLayout = R.layout.layout_native_line_ad;
    public static final int nativeLineCenterLayout = R.layout.layout_native_line_center_ad;
    public static final int nativeBannerLayout = R.layout.layout_native_banner_ad;
    public static final int lightPopupLayout = R.layout.layout_lightpopup;
    public static final int grayBadgeBackground = R.drawable.background_ad_gray_badge;
    public static final int ctaButtonBackground = R.drawable.cta_button_bg;

    /**
     * Each getter returns a fixed id, so repeated calls always give the same int for the life of
     * the process.
     */
    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getBatteryLevel() {
        return adDetailsLayout;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getDeviceId() {
        return mediaContainerView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getOrientation() {
        return ctaButton;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getLocaleCode() {
        return closeButtonView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getConnectionType() {
        return dividerView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getCarrierCode() {
        return bodyView;
    }

    /**
     * Returns the light popup layout id, not a pixel count.
     */
    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getScreenWidth() {
        return lightPopupLayout;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getScreenHeight() {
        return adContentContainer;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getPixelDensity() {
        return buttonTextView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getUptime() {
        return buttonArrowIconView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getMemoryUsage() {
        return mediaView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getStorageFree() {
        return closeButtonTextView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getIconCount() {
        return closeButtonIconView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getWifiStrength() {
        return backgroundView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getHeadroom() {
        return adMainView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getVolumeLevel() {
        return adMarkLabelView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getAppVersion() {
        return titleView;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getTimezoneOffset() {
        return adMarkView;
    }

    /**
     * Returns a drawable id, the gray ad badge background.
     */
    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getGraphicsLevel() {
        return grayBadgeBackground;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getFontScale() {
        return iconView;
    }

    /**
     * Returns a drawable id, the CTA button background.
     */
    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getBootCount() {
        return ctaButtonBackground;
    }

    /**
     * These three getters return layout ids for the line, line-centered and banner native ad
     * layouts.
     */
    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getPriority() {
        return nativeLineLayout;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getTimeout() {
        return nativeLineCenterLayout;
    }

    @Override // droom.daro.mediation.sdk.info.DeviceInfoProvider
    public final int getRetryCount() {
        return nativeBannerLayout;
    }
}
