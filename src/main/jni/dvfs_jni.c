#include <jni.h>
#include <stdio.h>

#define CPU0 "/sys/devices/system/cpu/cpu0/cpufreq/"
#define GOV "/sys/devices/system/cpu/cpufreq/"

static const char *governors[] = {NULL, "ondemand", "performance", "userspace", "powersave", "msm7k"};

static int put(const char *path, const char *format, int number)
{
    FILE *f = fopen(path, "w");
    if (!f)
        return -1;
    fprintf(f, format, number);
    return fclose(f) ? -1 : 0;
}

jint Java_android_dvfs_Dvfs_nativeSetGovernor(JNIEnv *env, jobject obj, jint governor)
{
    return governor < 1 || governor > 5 ? -1 : put(CPU0 "scaling_governor", governors[governor], 0);
}

jint Java_android_dvfs_Dvfs_nativeSetFrequency(JNIEnv *env, jobject obj, jint frequency)
{
    return put(CPU0 "scaling_setspeed", "%d", frequency);
}

jint Java_android_dvfs_Dvfs_nativeSetMsm7k(JNIEnv *env, jobject obj, jint increaseIndex,
        jint decreaseIndex, jint filter, jint upThreshold)
{
    return put(GOV "msm7k/increase_index", "%d", increaseIndex)
        | put(GOV "msm7k/decrease_index", "%d", decreaseIndex)
        | put(GOV "msm7k/filter", "%d", filter)
        | put(GOV "msm7k/up_threshold", "%d", upThreshold);
}

jint Java_android_dvfs_Dvfs_nativeSetOndemand(JNIEnv *env, jobject obj, jint upThreshold,
        jint samplingRate)
{
    return put(GOV "ondemand/up_threshold", "%d", upThreshold)
        | put(GOV "ondemand/sampling_rate", "%d", samplingRate);
}
