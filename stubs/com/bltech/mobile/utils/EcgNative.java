/*
 * Replacement of the band maker's native ECG algorithms (libecgalgo), in Java: beat detection and
 * heart rate on the streamed ECG, and the HRV analysis of a recorded ECG file (1 byte a sample,
 * 250 Hz).
 */
package com.bltech.mobile.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcgNative {

    private static final int FS = 250;
    private static final int HR_INVALID = 255;
    private static BeatDetector detector = new BeatDetector(FS);

    /** Resets the streaming detector before a measurement. */
    public static int EcgIni(int mainsHz) {
        detector = new BeatDetector(FS);
        return 0;
    }

    /**
     * Takes one ECG sample. out[0] gets the baseline-free sample; returns 1 when a beat is
     * detected, with the heart rate in hr[0] (255 until two beats are seen).
     */
    public static int ecg_hbs(byte[] hr, short sample, short[] out) {
        out[0] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(detector.next(sample))));
        if (!detector.isBeat()) {
            return 0;
        }
        long rr = detector.lastRr();
        hr[0] = (byte) (rr > 0 ? Math.min(HR_INVALID - 1, Math.round(60.0 * FS / rr)) : HR_INVALID);
        return 1;
    }

    /**
     * HRV analysis of an ECG file. hrvDes: [0] stress, [1] fatigue, [2] stress resistance,
     * [3] body energy, [4] mental balance (scores 1..100), [5] mean heart rate; analyze: rhythm
     * flags (sinus arrhythmia, tachycardia, arrhythmia, pause, missed beat, premature beat).
     * Returns LF/HF; with fewer than 8 beats every output is 0.
     */
    public static float HRV_des(String ecgFilePath, int[] hrvDes, int[] analyze) {
        Arrays.fill(hrvDes, 0);
        Arrays.fill(analyze, 0);
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(ecgFilePath).toPath());
        } catch (IOException e) {
            return 0;
        }
        int[] samples = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            samples[i] = bytes[i] & 0xff;
        }
        List<Integer> peaks = BeatDetector.peaks(samples, FS);
        if (peaks.size() < 8) {
            return 0;
        }
        double[] rr = new double[peaks.size() - 1];
        for (int i = 0; i < rr.length; i++) {
            rr[i] = (peaks.get(i + 1) - peaks.get(i)) * 1000.0 / FS;
        }
        double mean = mean(rr);
        double sdnn = 0, sumSq = 0;
        int nn50 = 0;
        for (int i = 0; i < rr.length; i++) {
            sdnn += (rr[i] - mean) * (rr[i] - mean);
            if (i > 0) {
                double d = rr[i] - rr[i - 1];
                sumSq += d * d;
                if (Math.abs(d) > 50) nn50++;
            }
        }
        sdnn = Math.sqrt(sdnn / rr.length);
        double rmssd = Math.sqrt(sumSq / (rr.length - 1));
        double lfhf = lfHf(rr);
        hrvDes[0] = score(100 * lfhf / (1 + lfhf));
        hrvDes[1] = score(100 - rmssd);
        hrvDes[2] = score(sdnn);
        hrvDes[3] = score((sdnn + rmssd) / 2 + 100.0 * nn50 / rr.length);
        hrvDes[4] = score(100 / (1 + Math.abs(Math.log(lfhf > 0 ? lfhf : 1e-3))));
        hrvDes[5] = (int) Math.round(60000 / mean);

        double[] sorted = rr.clone();
        Arrays.sort(sorted);
        double median = sorted[sorted.length / 2];
        boolean premature = sorted[0] < 0.8 * median;
        analyze[1] = hrvDes[5] > 100 ? 1 : 0;
        analyze[3] = sorted[sorted.length - 1] > 2000 ? 1 : 0;
        analyze[4] = sorted[sorted.length - 1] > 1.8 * median ? 1 : 0;
        analyze[5] = premature ? 1 : 0;
        analyze[2] = rmssd / mean > 0.15 ? 1 : 0;
        analyze[0] = !premature && analyze[2] == 0 && (sorted[sorted.length - 1] - sorted[0]) / mean > 0.12 ? 1 : 0;
        return (float) lfhf;
    }

    private static int score(double value) {
        return (int) Math.max(1, Math.min(100, Math.round(value)));
    }

    private static double mean(double[] values) {
        double sum = 0;
        for (double v : values) sum += v;
        return sum / values.length;
    }

    /** LF (0.04-0.15 Hz) over HF (0.15-0.4 Hz) power of the RR series resampled at 4 Hz. */
    private static double lfHf(double[] rr) {
        List<Double> resampled = new ArrayList<>();
        double end = 0;
        double[] times = new double[rr.length];
        for (int i = 0; i < rr.length; i++) {
            end += rr[i] / 1000;
            times[i] = end;
        }
        int k = 0;
        for (double t = times[0]; t <= end; t += 0.25) {
            while (k < rr.length - 2 && times[k + 1] < t) k++;
            double f = (t - times[k]) / Math.max(1e-9, times[k + 1] - times[k]);
            resampled.add(rr[k] + Math.max(0, Math.min(1, f)) * (rr[k + 1] - rr[k]));
        }
        int n = resampled.size();
        double avg = 0;
        for (double v : resampled) avg += v;
        avg /= n;
        double lf = 0, hf = 0;
        for (int bin = 1; bin < n / 2; bin++) {
            double freq = bin * 4.0 / n, re = 0, im = 0;
            if (freq < 0.04 || freq >= 0.4) continue;
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * bin * i / n, v = resampled.get(i) - avg;
                re += v * Math.cos(a);
                im -= v * Math.sin(a);
            }
            if (freq < 0.15) lf += re * re + im * im;
            else hf += re * re + im * im;
        }
        return hf > 0 ? lf / hf : lf > 0 ? 10 : 1;
    }
}
