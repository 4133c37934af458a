package com.cynelix.beatmaker.activity;

import a.b.a.m;
import a.t.N;

import android.content.Intent;
import android.os.Bundle;

import b.e.b.a.j.i;
import b.e.d.j.G;
import b.e.d.j.h;
import b.e.d.j.j;
import b.e.d.j.k;
import b.e.e.C;
import b.e.e.b.z;
import b.e.e.d.b_2;
import b.e.e.d.c_2;
import b.e.e.d.e;
import b.e.e.p;
import b.e.e.v;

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

public class SplashActivity extends m {

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Objects.requireNonNull(k()).d();

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new SplashInterstitialAdListener(this));
        interstitialAd.loadAd();

        b.e.d.j.c_2.b().d = 5000L;
        final k mStorageRef = b.e.d.j.c_2.b().a("gs://drum-samples.example//beats.json");

        // Download the file into memory, at most 1 MB
        final i<byte[]> task = new i<>();
        G downloadTask = new G(mStorageRef);
        final b.e.d.j.C storageTask = downloadTask;
        // The cap is 1048576 bytes, that is 1024 × 1024. A larger beats.json fails the task
        // instead of being read.
        j processor = new j(mStorageRef, 1048576L, task);
        N.a(processor);
        N.d(downloadTask.p == null);
        downloadTask.p = processor;
        downloadTask.a_7(new b.e.d.j.i(mStorageRef, task));
        downloadTask.a_6(new h(mStorageRef, task));
        if (downloadTask.a(2, false)) {
            b.e.d.j.E.a().b(() -> b.e.d.j.C.a(storageTask));
        }

        task.a.a(new SplashDataListener(this)).a(new SplashErrorListener(this));
    }

    /**
     * Parses the downloaded catalog into AppConfig.currentBeats, then moves on to MainActivity and
     * closes the splash screen.
     */
    public final void parseBeatConfig(byte[] data) {
        // Parse the JSON into a BeatCatalog with Gson
        p gson = new p();
        Object result = null;
        // new String(data) decodes with the platform default charset.
        b_2 jsonReader = new b_2(new StringReader(new String(data)));
        jsonReader.c = gson.h;
        boolean oldLenient = jsonReader.i();
        boolean isEmpty = true;
        jsonReader.c = true;
        try {
            jsonReader.s();
            isEmpty = false;
            result = gson.a(new b.e.e.c.a_2(BeatCatalog.class)).a(jsonReader);
        } catch (EOFException exception) {
            if (!isEmpty) {
                throw new C(exception);
            }
        } catch (IllegalStateException exception) {
            throw new C(exception);
        } catch (IOException exception) {
            throw new C(exception);
        } catch (AssertionError error) {
            throw new AssertionError("AssertionError (GSON 2.8.5): " + error.getMessage(), error);
        } finally {
            jsonReader.c = oldLenient;
        }
        // Trailing content is checked only when something was parsed. Anything after the catalog
        // is rejected.
        if (result != null) {
            try {
                if (jsonReader.s() != c_2.END_DOCUMENT) {
                    throw new v("JSON document was not fully consumed.");
                }
            } catch (e exception) {
                throw new C(exception);
            } catch (IOException exception) {
                throw new v(exception);
            }
        }
        Class<?> wrappedType = z.a.get(BeatCatalog.class);
        // An empty document leaves currentBeats null.
        AppConfig.currentBeats = (BeatCatalog) (wrappedType != null ? wrappedType : BeatCatalog.class).cast(result);

        // currentBeats is assigned before MainActivity starts, because MainActivity indexes it
        // when a beat is chosen.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);

        // The ad is shown only if it finished loading during the download. Otherwise the splash
        // screen moves on without it.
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
