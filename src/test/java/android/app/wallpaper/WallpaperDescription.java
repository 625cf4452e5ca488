package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in
 * its method signatures, so on SDK 35 WallpaperManager cannot load without a class of this name.
 */
public final class WallpaperDescription {
}
