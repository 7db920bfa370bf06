/*
 * native-lib: the values that HmacEncoder and the translation handlers ask for through
 * stringFromJNI(context). Each one is a setting: the system property named after the asking class
 * (its fully qualified name), or "" when it is unset. Nothing is kept in this file.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring empty = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, empty);
}

JNIEXPORT jstring JNICALL
Java_peldatec_com_translatephoto_billing_security_HmacEncoder_stringFromJNI(JNIEnv *env, jobject self, jobject context) {
    return setting(env, "peldatec.com.translatephoto.billing.security.HmacEncoder");
}

JNIEXPORT jstring JNICALL
Java_peldatec_com_translatephoto_utils_language_translate_googlecloud_GoogleCloudTranslateHandler_stringFromJNI(JNIEnv *env, jobject self, jobject context) {
    return setting(env, "peldatec.com.translatephoto.utils.language.translate.googlecloud.GoogleCloudTranslateHandler");
}

JNIEXPORT jstring JNICALL
Java_peldatec_com_translatephoto_utils_language_translate_jni_JniTranslateHandler_stringFromJNI(JNIEnv *env, jobject self, jobject context) {
    return setting(env, "peldatec.com.translatephoto.utils.language.translate.jni.JniTranslateHandler");
}

JNIEXPORT jstring JNICALL
Java_peldatec_com_translatephoto_utils_language_translate_lingvanex_LingvanexTranslateHandler_stringFromJNI(JNIEnv *env, jobject self, jobject context) {
    return setting(env, "peldatec.com.translatephoto.utils.language.translate.lingvanex.LingvanexTranslateHandler");
}
