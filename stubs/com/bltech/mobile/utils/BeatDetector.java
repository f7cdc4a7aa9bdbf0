/*
 * Part of the replacement of the band maker's native ECG algorithms: an R-peak detector on a
 * stream of ECG samples. The baseline is removed by a slow moving average; a beat is a peak above
 * half of the recent (slowly decaying) maximum, at least 250 ms after the previous one.
 */
package com.bltech.mobile.utils;

import java.util.ArrayList;
import java.util.List;

public class BeatDetector {

    private final int fs;
    private final double baselineAlpha;
    private final double decay;
    private double baseline = Double.NaN;
    private double recentMax;
    private boolean inPeak;
    private double peakValue;
    private long peakIndex;
    private long lastBeat = -1;
    private long index;
    private long lastRr;

    public BeatDetector(int fs) {
        this.fs = fs;
        baselineAlpha = 1.0 / (0.5 * fs);
        decay = Math.pow(0.5, 1.0 / (2.0 * fs));
    }

    private boolean beat;

    /** Baseline-free value of the sample; isBeat() tells whether it closed a beat. */
    public double next(double sample) {
        if (Double.isNaN(baseline)) {
            baseline = sample;
        }
        baseline += baselineAlpha * (sample - baseline);
        double value = sample - baseline;
        recentMax = Math.max(recentMax * decay, value);
        double threshold = recentMax * 0.5;
        beat = false;
        boolean refractory = lastBeat >= 0 && index - lastBeat < fs / 4;
        if (value > threshold && value > 0 && !refractory) {
            if (!inPeak || value > peakValue) {
                peakValue = value;
                peakIndex = index;
            }
            inPeak = true;
        } else if (inPeak && value <= threshold) {
            inPeak = false;
            if (lastBeat >= 0) {
                lastRr = peakIndex - lastBeat;
            }
            lastBeat = peakIndex;
            beat = true;
        }
        index++;
        return value;
    }

    public boolean isBeat() {
        return beat;
    }

    /** Sample index of the last beat's R peak. */
    public long lastBeatIndex() {
        return lastBeat;
    }

    /** Samples between the last two beats, 0 before the second beat. */
    public long lastRr() {
        return lastRr;
    }

    /** The R-peak indices of a whole recording. */
    public static List<Integer> peaks(int[] samples, int fs) {
        BeatDetector detector = new BeatDetector(fs);
        List<Integer> peaks = new ArrayList<>();
        for (int sample : samples) {
            detector.next(sample);
            if (detector.isBeat()) {
                peaks.add((int) detector.lastBeatIndex());
            }
        }
        return peaks;
    }
}
