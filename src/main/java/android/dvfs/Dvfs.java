package android.dvfs;

import android.util.Log;

import java.io.File;

/**
 * Driver interface for DVFS for high level Java/Android applications.
 *
 */
public class Dvfs {

    private static final String DVFS_TAG = "DvfsJavaClass";
    private static final String CPUFREQ_SCALING_GOVERNOR_FILE =
        "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor";

    public static final int DVFS_GOVERNOR_INVALID = 0;
    public static final int DVFS_GOVERNOR_ONDEMAND = 1;
    public static final int DVFS_GOVERNOR_PERFORMANCE = 2;
    public static final int DVFS_GOVERNOR_USERSPACE = 3;
    public static final int DVFS_GOVERNOR_POWERSAVE = 4;
    public static final int DVFS_GOVERNOR_MSM7K = 5;
    public static final int DVFS_GOVERNOR_HIGHEST = 6;

    public static final int JNI_DVFS_SUCCESS = 0;
    public static final int JNI_DVFS_FAILURE = -1;

    static {
        // A failed load is only logged, so the class still initializes and the constructor still
        // runs; each native method then throws UnsatisfiedLinkError when called.
        try {
            Log.d(DVFS_TAG, "Loading dvfs_jni");
            System.loadLibrary("dvfs_jni");
            Log.d(DVFS_TAG, "Load dvfs_jni complete");
        } catch(UnsatisfiedLinkError ule) {
            /*
             * Log the error and carry on; the native calls will fail
             * because the JNI library is not loaded.
             */
            Log.d(DVFS_TAG, "ERROR loading dvfs_jni", ule);
            System.err.println("WARNING: Could not load libdvfs_jni.so");
        }
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing Dvfs.
     */
    class DvfsException extends Exception {
    }

    public native int nativeSetGovernor(int governor);

    /**
     * Nothing special to do in the constructor,
     * but doing a sanity check for the device
     *
     */
    public Dvfs() throws Dvfs.DvfsException {
        // Only cpu0's governor file is checked; without it construction throws, so no instance
        // exists to make native calls.
        File f = new File(CPUFREQ_SCALING_GOVERNOR_FILE);
        if (!f.exists())
            throw new DvfsException();
    }

    /* Native Methods */
    public native int nativeSetFrequency(int frequency);
    
    public native int nativeSetMsm7k(
            int IncreaseIndex, int DecreaseIndex, int Filter, int Upthreshold);
    
    public native int nativeSetOndemand(int UpThreshold, int SamplingRate);
}
