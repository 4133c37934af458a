/*
 * Shows the splash screen while fetching the beat catalog JSON from Firebase Storage, then hands
 * over to MainActivity. onCreate starts loading a Facebook interstitial and requests the file as
 * bytes, and SplashDataListener and SplashErrorListener receive the outcome. parseBeatConfig turns
 * the bytes into a BeatCatalog, stores it in AppConfig.currentBeats for the other activities,
 * starts MainActivity, shows the interstitial if ready and finishes.
 */
package com.cynelix.beatmaker.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import com.cynelix.beatmaker.R;
import app.main.SplashDataListener;
import app.main.SplashErrorListener;
import app.main.SplashInterstitialAdListener;
import app.beat.model.BeatCatalog;
import app.beat.util.AppConfig;
import com.facebook.ads.InterstitialAd;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

public class SplashActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Objects.requireNonNull(getSupportActionBar()).hide();

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new SplashInterstitialAdListener(this));
        interstitialAd.loadAd();

        // Download retries give up once 5000 ms have been spent retrying.
        FirebaseStorage.getInstance().setMaxDownloadRetryTimeMillis(5000L);
        final StorageReference mStorageRef = FirebaseStorage.getInstance().getReferenceFromUrl("gs://drum-samples.example//beats.json");

        // Download the file into memory, at most 1 MB
        // The cap is 1048576 bytes, that is 1024 × 1024. A larger beats.json fails the task
        // instead of being read.
        final Task<byte[]> task = mStorageRef.getBytes(1048576L);

        task.addOnSuccessListener(new SplashDataListener(this)).addOnFailureListener(new SplashErrorListener(this));
    }

    public final void parseBeatConfig(byte[] data) {
        // Parse the JSON into a BeatCatalog with Gson
        Gson gson = new Gson();
        BeatCatalog result = null;
        // new String(data) decodes with the platform default charset.
        JsonReader jsonReader = gson.newJsonReader(new StringReader(new String(data)));
        boolean oldLenient = jsonReader.isLenient();
        boolean isEmpty = true;
        // Lenient mode applies only while the catalog is read; finally restores the old setting,
        // so the trailing-content check below runs in the reader's original mode.
        jsonReader.setLenient(true);
        try {
            // Peeking first tells empty input from broken input: an EOFException here leaves
            // isEmpty true and result null with no error, while one after this point is a syntax
            // error.
            jsonReader.peek();
            isEmpty = false;
            result = gson.getAdapter(BeatCatalog.class).read(jsonReader);
        } catch (EOFException exception) {
            if (!isEmpty) {
                throw new JsonSyntaxException(exception);
            }
        } catch (IllegalStateException exception) {
            throw new JsonSyntaxException(exception);
        } catch (IOException exception) {
            throw new JsonSyntaxException(exception);
        } catch (AssertionError error) {
            // The AssertionError is rethrown with its message prefixed and the original as cause.
            throw new AssertionError("AssertionError (GSON 2.8.5): " + error.getMessage(), error);
        } finally {
            jsonReader.setLenient(oldLenient);
        }
        if (result != null) {
            try {
                // After a successful read anything but end of document, such as a second object
                // after the first, throws instead of being ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException exception) {
                throw new JsonSyntaxException(exception);
            } catch (IOException exception) {
                throw new JsonIOException(exception);
            }
        }
        // Assigned even when result is null, which happens for empty input.
        AppConfig.currentBeats = result;

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);

        // The ad is shown after MainActivity is started, so it appears over the next screen;
        // finish then removes the splash from the back stack.
        if (interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();

        finish();
    }

    public static void parseBeatConfigFor(SplashActivity activity, byte[] data) {
        activity.parseBeatConfig(data);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();

        super.onDestroy();
    }
}
