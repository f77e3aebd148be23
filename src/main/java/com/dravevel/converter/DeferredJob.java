/*
 * Runs one of three deferred jobs on whatever thread executes it. target and argument change
 * meaning with role and are cast without checks, so each job must be built with the types its role
 * expects.
 */
package com.dravevel.converter;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import ocr.ImageRequest;

/**
 * Merged runnable; the role picks the job. 22: runs the callable and puts its value, or its
 * exception, on the completion source (MlTaskRunner). 25: binds CodeScan's camera once the
 * provider future is done. 26: starts the batch recognition on HomeActivity's first page.
 */
public final class DeferredJob implements Runnable {
    public final int role;
    public final Object target;
    public final Object argument;

    public DeferredJob(int role, Object target, Object argument) {
        this.role = role;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (role) {
            case 22:
                // Bridges a Callable to a Tasks API task: either the value or the thrown exception
                // is set, so the task always completes.
                TaskCompletionSource source = (TaskCompletionSource) argument;
                try {
                    source.setResult(((Callable) target).call());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            // Future.get blocks until the provider is ready, so this job should run after the
            // future is done or on a thread that may wait.
            case 25:
                try {
                    ((CodeScan) target).bindCamera((ProcessCameraProvider) ((Future) argument).get());
                } catch (ExecutionException | InterruptedException e) {
                    // A failed or interrupted provider leaves the camera unbound; only a stack
                    // trace is printed.
                    e.printStackTrace();
                }
                return;
            default:
                // Every role other than 22 and 25 lands here.
                HomeActivity home = (HomeActivity) target;
                // The dialog is made cancelable before recognition starts; ImageRequest.next
                // treats a dismissed dialog as a stop.
                home.extractingDialog.setCancelable(true);
                if (home.pageCount > 0) {
                    // Reads the page at pageIndex with the recognizer passed as argument;
                    // ImageRequest carries the loop on from there.
                    home.runOcr(home.resultList.get(home.pageIndex), (TextRecognizer) argument);
                    return;
                }
                // Nothing to read (e.g. a PDF without pages): show the dialog's error state.
                ImageRequest.showError(home, "No pages found");
                return;
        }
    }
}
