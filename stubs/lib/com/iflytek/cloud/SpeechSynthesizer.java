// Stand-in for iFlytek MSC's SpeechSynthesizer, handing the text on to Debian's espeak-ng.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * synthesizeToUri has espeak-ng write the wav file asked for, in a Mandarin voice for Chinese text and
 * an English one otherwise; speed, pitch and volume (0..100, 50 by default) are mapped onto espeak-
 * ng's own ranges.
 */
public class SpeechSynthesizer {

    private static final int ERROR_ENGINE = 20999;

    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "espeak-ng");
        t.setDaemon(true);
        return t;
    });
    private volatile Process process;

    private SpeechSynthesizer() {
    }

    /** The synthesizer at once; the listener hears it is ready on the main thread afterwards. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        return synthesizer;
    }

    /** Sets one parameter; PARAMS with null clears them all. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) params.clear();
        else params.put(key, value);
        return true;
    }

    /** Queues the text; a destroyed synthesizer answers with an error code instead. */
    public int synthesizeToUri(String text, String uri, SynthesizerListener listener) {
        if (worker.isShutdown()) return ERROR_ENGINE;
        worker.execute(() -> synthesize(text, uri, listener));
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        Process p = process;
        if (p != null) p.destroy();
    }

    public boolean destroy() {
        stopSpeaking();
        worker.shutdownNow();
        return true;
    }

    private void synthesize(String text, String uri, SynthesizerListener listener) {
        Bundle session = new Bundle();
        session.putString(SpeechEvent.KEY_EVENT_SESSION_ID, UUID.randomUUID().toString());
        main.post(() -> listener.onEvent(SpeechEvent.EVENT_SESSION_ID, 0, 0, session));
        SpeechError error = null;
        try {
            File out = new File(uri);
            File parent = out.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            boolean chinese = text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
            // Unlike iFlytek, which speaks in the VOICE_NAME voice, espeak-ng here uses cmn when
            // any Han character appears and en otherwise; the 0..100 settings map so the default
            // 50 gives speed 80 + 95 = 175, pitch 49 and amplitude 100, and 100 gives 270, 99 and
            // 200.
            Process p = new ProcessBuilder(Arrays.asList("espeak-ng", "--stdin", "-v", chinese ? "cmn" : "en",
                    "-s", String.valueOf(80 + scaled(SpeechConstant.SPEED) * 19 / 10),
                    "-p", String.valueOf(scaled(SpeechConstant.PITCH) * 99 / 100),
                    "-a", String.valueOf(scaled(SpeechConstant.VOLUME) * 2),
                    "-w", out.getPath())).redirectErrorStream(true).start();
            process = p;
            try (OutputStream in = p.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            String output = read(p.getInputStream());
            int code = p.waitFor();
            if (code != 0 || !out.isFile()) {
                error = new SpeechError(ERROR_ENGINE, "espeak-ng failed: " + output.trim());
            } else {
                // A single onBufferProgress at 100%, because the file exists only once espeak-ng
                // ends, where iFlytek reports rising percentages.
                main.post(() -> listener.onBufferProgress(100, 0, text.length(), null));
                if ("1".equals(params.get(SpeechConstant.TTS_DATA_NOTIFY))) {
                    Bundle buffer = new Bundle();
                    // The whole wav file comes in one EVENT_TTS_BUFFER after espeak-ng is done,
                    // where iFlytek sends the audio in pieces while it synthesizes.
                    buffer.putByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER, Files.readAllBytes(out.toPath()));
                    main.post(() -> listener.onEvent(SpeechEvent.EVENT_TTS_BUFFER, 0, 0, buffer));
                }
            }
        } catch (IOException e) {
            error = new SpeechError(ERROR_ENGINE, "espeak-ng could not run: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = new SpeechError(ERROR_ENGINE, "synthesis stopped");
        } finally {
            process = null;
        }
        SpeechError result = error;
        main.post(() -> listener.onCompleted(result));
    }

    /** A 0..100 parameter, 50 when unset or unreadable. */
    private int scaled(String key) {
        try {
            return Math.max(0, Math.min(100, Integer.parseInt(params.get(key))));
        } catch (RuntimeException e) {
            return 50;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }
}
