/*
 * tianmi-native: the app's own native library (System.loadLibrary("tianmi-native")).
 *
 * App.encryptionMap(params, mask): the "sg" request signature. The entries are sorted by key and
 * joined as "key=value" with '&'; the mask is appended and the lower-case hex MD5 of the UTF-8
 * text is returned.
 * FakeMessageInterceptor.checkMessageNative(noticeStr, sign, senderId, receiverId): a notice is
 * genuine when sign equals the same digest over {noticeStr, receiverId, senderId} with no mask
 * (hex compared without regard to case).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

typedef struct {
    uint32_t state[4];
    uint64_t length;
    unsigned char buffer[64];
    size_t used;
} md5_ctx;

static const uint32_t K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const unsigned char S[64] = {
    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};

static void md5_block(md5_ctx *c, const unsigned char *p) {
    uint32_t m[16], a = c->state[0], b = c->state[1], cc = c->state[2], d = c->state[3];
    for (int i = 0; i < 16; i++)
        m[i] = (uint32_t) p[i * 4] | (uint32_t) p[i * 4 + 1] << 8 | (uint32_t) p[i * 4 + 2] << 16 | (uint32_t) p[i * 4 + 3] << 24;
    for (int i = 0; i < 64; i++) {
        uint32_t f;
        int g;
        if (i < 16) { f = (b & cc) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & cc); g = (5 * i + 1) % 16; }
        else if (i < 48) { f = b ^ cc ^ d; g = (3 * i + 5) % 16; }
        else { f = cc ^ (b | ~d); g = (7 * i) % 16; }
        uint32_t t = d;
        d = cc;
        cc = b;
        uint32_t x = a + f + K[i] + m[g];
        b = b + ((x << S[i]) | (x >> (32 - S[i])));
        a = t;
    }
    c->state[0] += a; c->state[1] += b; c->state[2] += cc; c->state[3] += d;
}

static void md5_init(md5_ctx *c) {
    c->state[0] = 0x67452301; c->state[1] = 0xefcdab89; c->state[2] = 0x98badcfe; c->state[3] = 0x10325476;
    c->length = 0;
    c->used = 0;
}

static void md5_update(md5_ctx *c, const unsigned char *p, size_t n) {
    c->length += n;
    while (n > 0) {
        size_t take = 64 - c->used < n ? 64 - c->used : n;
        memcpy(c->buffer + c->used, p, take);
        c->used += take; p += take; n -= take;
        if (c->used == 64) { md5_block(c, c->buffer); c->used = 0; }
    }
}

static void md5_hex(md5_ctx *c, char out[33]) {
    uint64_t bits = c->length * 8;
    unsigned char pad = 0x80, zero = 0, len[8];
    md5_update(c, &pad, 1);
    while (c->used != 56) md5_update(c, &zero, 1);
    for (int i = 0; i < 8; i++) len[i] = (unsigned char) (bits >> (8 * i));
    md5_update(c, len, 8);
    for (int i = 0; i < 16; i++) {
        unsigned char byte = (unsigned char) (c->state[i / 4] >> (8 * (i % 4)));
        out[i * 2] = "0123456789abcdef"[byte >> 4];
        out[i * 2 + 1] = "0123456789abcdef"[byte & 15];
    }
    out[32] = 0;
}

typedef struct { char *key; char *value; } entry;

static int by_key(const void *a, const void *b) { return strcmp(((const entry *) a)->key, ((const entry *) b)->key); }

static char *utf(JNIEnv *env, jobject s) {
    if (s == NULL) return strdup("");
    const char *c = (*env)->GetStringUTFChars(env, (jstring) s, NULL);
    char *copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, (jstring) s, c);
    return copy;
}

/* "k1=v1&k2=v2..." over the entries sorted by key, then the mask; hex MD5 into out. */
static void digest(entry *entries, int n, const char *mask, char out[33]) {
    md5_ctx c;
    md5_init(&c);
    qsort(entries, n, sizeof(entry), by_key);
    for (int i = 0; i < n; i++) {
        if (i > 0) md5_update(&c, (const unsigned char *) "&", 1);
        md5_update(&c, (const unsigned char *) entries[i].key, strlen(entries[i].key));
        md5_update(&c, (const unsigned char *) "=", 1);
        md5_update(&c, (const unsigned char *) entries[i].value, strlen(entries[i].value));
    }
    md5_update(&c, (const unsigned char *) mask, strlen(mask));
    md5_hex(&c, out);
}

JNIEXPORT jstring JNICALL
Java_com_rendalia_tianmi_basic_App_encryptionMap(JNIEnv *env, jobject thiz, jobject params, jstring mask) {
    jclass mapClass = (*env)->FindClass(env, "java/util/Map");
    jclass collection = (*env)->FindClass(env, "java/util/Collection");
    jobject keySet = (*env)->CallObjectMethod(env, params, (*env)->GetMethodID(env, mapClass, "keySet", "()Ljava/util/Set;"));
    jobjectArray keys = (jobjectArray) (*env)->CallObjectMethod(env, keySet, (*env)->GetMethodID(env, collection, "toArray", "()[Ljava/lang/Object;"));
    jmethodID get = (*env)->GetMethodID(env, mapClass, "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
    int n = (*env)->GetArrayLength(env, keys);
    entry *entries = calloc(n > 0 ? n : 1, sizeof(entry));
    for (int i = 0; i < n; i++) {
        jobject key = (*env)->GetObjectArrayElement(env, keys, i);
        jobject value = (*env)->CallObjectMethod(env, params, get, key);
        entries[i].key = utf(env, key);
        entries[i].value = utf(env, value);
        (*env)->DeleteLocalRef(env, key);
        if (value != NULL) (*env)->DeleteLocalRef(env, value);
    }
    char *m = utf(env, mask), out[33];
    digest(entries, n, m, out);
    for (int i = 0; i < n; i++) { free(entries[i].key); free(entries[i].value); }
    free(entries);
    free(m);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jboolean JNICALL
Java_com_rendalia_tianmi_sdk_rong_FakeMessageInterceptor_checkMessageNative(JNIEnv *env, jobject thiz, jstring noticeStr,
                                                                          jstring sign, jstring senderId, jstring receiverId) {
    entry entries[3] = {{"noticeStr", utf(env, noticeStr)}, {"receiverId", utf(env, receiverId)}, {"senderId", utf(env, senderId)}};
    char *expected = utf(env, sign), out[33];
    digest(entries, 3, "", out);
    jboolean ok = strcasecmp(out, expected) == 0 ? JNI_TRUE : JNI_FALSE;
    for (int i = 0; i < 3; i++) free(entries[i].value);
    free(expected);
    return ok;
}
