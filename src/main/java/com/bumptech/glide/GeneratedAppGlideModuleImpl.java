package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.zenbeno.tools.glideBase64ImageLoadUtil.MyAppGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * The registration that Glide's annotation processor writes for an app's AppGlideModule (the
 * build runs no annotation processor): Glide finds this class by name and hands it the app's
 * {@link MyAppGlideModule}.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Every call below goes to this single instance of the app's module.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * Glide passes a context when it creates this class. The module does not use it.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // The set is empty, so no other module is excluded.
        return Collections.emptySet();
    }
}
