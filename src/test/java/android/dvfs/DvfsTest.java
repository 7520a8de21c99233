/*
 * Robolectric test that calls the Dvfs setters, then reads the sysfs cpufreq files back to check
 * that each value landed in the expected file.
 */
package android.dvfs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DvfsTest {
    @Test
    public void eachJobWritesItsSysfsFiles() throws Exception {
        Dvfs dvfs = new Dvfs();
        // The four return codes are combined with bitwise OR, and the result is compared with the
        // success code in one assertion.
        assertEquals(Dvfs.JNI_DVFS_SUCCESS, dvfs.nativeSetGovernor(Dvfs.DVFS_GOVERNOR_USERSPACE)
                | dvfs.nativeSetFrequency(245760) | dvfs.nativeSetOndemand(80, 50000) | dvfs.nativeSetMsm7k(1, 2, 3, 4));
        assertEquals(Dvfs.JNI_DVFS_FAILURE, dvfs.nativeSetGovernor(Dvfs.DVFS_GOVERNOR_INVALID) & dvfs.nativeSetGovernor(Dvfs.DVFS_GOVERNOR_HIGHEST));
        String text = "";
        // Paths resolve under the cpufreq directory, so ../cpu0 reaches the per-CPU files. The
        // file order matches the expected string, mapping msm7k arguments 1 to 4 onto
        // increase_index, decrease_index, filter and up_threshold.
        for (String file : ("../cpu0/cpufreq/scaling_governor ../cpu0/cpufreq/scaling_setspeed ondemand/up_threshold"
                + " ondemand/sampling_rate msm7k/increase_index msm7k/decrease_index msm7k/filter msm7k/up_threshold").split(" "))
            text += new String(Files.readAllBytes(Paths.get("/sys/devices/system/cpu/cpufreq", file))) + " ";
        // Each read appends one space, hence the trailing space.
        assertEquals("userspace 245760 80 50000 1 2 3 4 ", text);
    }
}
