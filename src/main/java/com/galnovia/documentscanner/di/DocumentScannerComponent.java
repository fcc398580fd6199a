/*
 * Declares the Dagger component over DocumentScannerModule and gives a one-call way to build it
 * from a Context.
 */
package com.galnovia.documentscanner.di;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = DocumentScannerModule.class)
public interface DocumentScannerComponent extends DocumentScannerGraph {
  final class Initializer {
    /**
     * Wraps the given Context in a new module and builds the component in one step; the builder
     * rejects a null module, not a null Context.
     */
    public static DocumentScannerComponent init(Context context) {
      return DaggerDocumentScannerComponent.builder()
              .documentScannerModule(new DocumentScannerModule(context))
              .build();
    }
  }
}
