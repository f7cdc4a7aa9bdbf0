/*
 * Replacement of the band maker's native PPG/ECG algorithms, in Java: PPG scaling into the drawing
 * buffer, pulse transit time (ECG R peak to the PPG upstroke) of a recording at 200 Hz, and blood
 * pressure from the PTT against the calibration.
 */
package com.blestech.ppg_ecg;

import com.bltech.mobile.utils.BeatDetector;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class ppg_ecg {

    private static final int FS = 200;
    /** mmHg per ms of PTT: a shorter transit time means a higher pressure. */
    private static final double SYSTOLIC_PER_MS = 0.6;
    private static final double DIASTOLIC_PER_MS = 0.4;
    private static int drawHeight = 416;
    private static int refreshNum = 100;
    private static int[] pending = new int[100];
    private static int pendingCount;

    public static int ppg_init(int width, int height, int refresh) {
        drawHeight = height;
        refreshNum = refresh;
        pending = new int[refresh];
        pendingCount = 0;
        return 0;
    }

    /**
     * Queues one PPG sample. Every refreshNum samples, shifts the display buffer left and appends
     * the queued samples scaled into 0..height by the running maximum (maxMin[0]) and minimum
     * (maxMin[1]); then returns 1.
     */
    public static int ppg_draw(int sample, float[] displayBuf, double[] maxMin) {
        pending[pendingCount++] = sample;
        if (pendingCount < refreshNum) {
            return 0;
        }
        pendingCount = 0;
        double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
        for (int v : pending) {
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        if (maxMin[0] == 0 && maxMin[1] == 0) {
            maxMin[0] = max;
            maxMin[1] = min;
        } else {
            maxMin[0] = Math.max(max, maxMin[0] - (maxMin[0] - max) * 0.2);
            maxMin[1] = Math.min(min, maxMin[1] + (min - maxMin[1]) * 0.2);
        }
        double range = Math.max(1, maxMin[0] - maxMin[1]);
        int n = Math.min(refreshNum, displayBuf.length);
        System.arraycopy(displayBuf, n, displayBuf, 0, displayBuf.length - n);
        for (int i = 0; i < n; i++) {
            double v = pending[refreshNum - n + i];
            displayBuf[displayBuf.length - n + i] = (float) ((v - maxMin[1]) / range * drawHeight);
        }
        return 1;
    }

    /** Mean PTT in ms of a calibration recording; 0 when no beat pairs up with a pulse. */
    public static double cali_get_ptt(String ecgFilePath, String ppgFilePath) {
        try {
            byte[] ecg = Files.readAllBytes(new File(ecgFilePath).toPath());
            byte[] ppg = Files.readAllBytes(new File(ppgFilePath).toPath());
            int n = Math.min(ecg.length, ppg.length) / 2;
            int[] ecgs = new int[n], ppgs = new int[n];
            for (int i = 0; i < n; i++) {
                ecgs[i] = ecg[2 * i + 1] & 0xff;
                ppgs[i] = (ppg[2 * i] & 0xff) | (ppg[2 * i + 1] & 0xff) << 8;
            }
            return ptt(ecgs, ppgs);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Blood pressure of a recording against the calibration {ptt, high, low}: result[0] systolic,
     * result[1] diastolic, both 0 on failure.
     */
    public static int bp_calc(short[] ecg, short[] ppg, double[] pttHighLow, int[] result) {
        int n = Math.min(ecg.length, ppg.length);
        int[] ecgs = new int[n], ppgs = new int[n];
        for (int i = 0; i < n; i++) {
            ecgs[i] = (ecg[i] >> 8) & 0xff;
            ppgs[i] = ppg[i] & 0xffff;
        }
        double ptt = ptt(ecgs, ppgs);
        if (ptt <= 0 || pttHighLow[0] <= 0) {
            result[0] = 0;
            result[1] = 0;
            return 0;
        }
        double change = pttHighLow[0] - ptt;
        result[0] = (int) Math.round(pttHighLow[1] + SYSTOLIC_PER_MS * change);
        result[1] = (int) Math.round(pttHighLow[2] + DIASTOLIC_PER_MS * change);
        return 1;
    }

    /** Mean delay in ms from each R peak to the steepest PPG rise within the next 600 ms. */
    private static double ptt(int[] ecg, int[] ppg) {
        List<Integer> peaks = BeatDetector.peaks(ecg, FS);
        int window = FS * 6 / 10;
        double sum = 0;
        int count = 0;
        for (int peak : peaks) {
            if (peak + window + 1 >= ppg.length) break;
            int best = -1, bestSlope = 0;
            for (int i = peak + 1; i <= peak + window; i++) {
                int slope = ppg[i + 1] - ppg[i - 1];
                if (slope > bestSlope) {
                    bestSlope = slope;
                    best = i;
                }
            }
            if (best > 0) {
                sum += (best - peak) * 1000.0 / FS;
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }
}
