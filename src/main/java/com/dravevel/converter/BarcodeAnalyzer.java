/*
 * Feeds CameraX analysis frames to the barcode scanner held by CodeScan, passing the rotation each
 * frame reports, and hands the codes found to the given success listener.
 */
package com.dravevel.converter;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

/**
 * CodeScan's frame analyser: hands each camera frame to the barcode scanner and closes the frame
 * once the scan completes, so the next one can arrive.
 */
public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final CodeScan scan;
    public final OnSuccessListener<List<Barcode>> listener;

    public BarcodeAnalyzer(CodeScan scan, OnSuccessListener<List<Barcode>> listener) {
        this.scan = scan;
        this.listener = listener;
    }

    @Override
    public void analyze(ImageProxy image) {
        Image mediaImage = image.getImage();
        // A proxy without an image is closed at once; a frame left open would stop the analyzer
        // from receiving further frames.
        if (mediaImage == null) {
            image.close();
            return;
        }
        // The frame is closed on completion, after success or failure alike, because the scanner
        // reads the image asynchronously and closing it earlier would free its buffer while still
        // in use.
        scan.barcodeScanner.process(InputImage.fromMediaImage(mediaImage, image.getImageInfo().getRotationDegrees()))
                .addOnSuccessListener(listener)
                .addOnCompleteListener(task -> image.close());
    }
}
