/*
 * Supplies the app's Context to the component; the same stored Context is returned on every call.
 */
package com.galnovia.documentscanner.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class DocumentScannerModule {

    private final Context mContext;

    public DocumentScannerModule(Context context) {
        mContext = context;
    }

    @Provides
    public Context provideContext() {
        return mContext;
    }

}
