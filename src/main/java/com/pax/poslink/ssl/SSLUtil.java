/*
 * Builds trust material for TLS connections. A PEM text read from a stream has its base64 body
 * decoded into one X.509 certificate, which is placed alone in an empty in-memory key store whose
 * trust managers are returned. createSSLContextSpecificCertAndDefaultCert then wraps such managers
 * and the platform default X509 manager in one X509TrustManager: a server chain is tried against
 * the given managers first and against the default only when all of them reject it. The resulting
 * SSLContext fits the constructor of SSLSocketClient.
 */
package com.pax.poslink.ssl;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

/**
 * SSL连接有关的辅助类
 */
public class SSLUtil {

    /**
     * 从pem文件字节流中生成trustManager
     */
    @SneakyThrows
    public static TrustManager[] getSpecificTrustManagersFromPem(InputStream inputStream) {
        // Lines are joined with no separator, so the base64 body becomes one unbroken string;
        // ISO-8859-1 maps each byte to exactly one char.
        BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream, "ISO-8859-1"));
        String str;
        StringBuffer sb = new StringBuffer();
        while ((str = buffer.readLine()) != null) {
            sb.append(str);
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store, which then holds only the parsed
        // certificate under the alias ca.
        keyStore.load(null, null);
        X509Certificate specificCert = parseCertificate(sb.toString());

        keyStore.setCertificateEntry("ca", specificCert);
        TrustManagerFactory androidCAFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        androidCAFactory.init(keyStore);
        TrustManager[] trustManagers = androidCAFactory.getTrustManagers();
        return trustManagers;
    }

    /**
     * 解析证书
     *
     * @param certString 证书文件字符串内容
     */
    @SneakyThrows
    public static X509Certificate parseCertificate(String certString) {
        // Text before the BEGIN marker is dropped and both markers are removed, leaving base64
        // decoded with default flags; if BEGIN is absent, indexOf gives -1 and substring throws.
        int certBegin = certString.indexOf("-----BEGIN CERTIFICATE-----");
        certString = certString.substring(certBegin);
        certString = certString.replaceAll("-----BEGIN CERTIFICATE-----", "");
        certString = certString.replaceAll("-----END CERTIFICATE-----", "");
        byte[] certBin = Base64.decode(certString, 0);
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        InputStream certStream = new ByteArrayInputStream(certBin);
        X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(certStream);
        return cert;
    }

    /**
     * 创建自定义的SSLContext.
     * 优先用自定义的证书,如果自定义的证书解析不通过,再尝试用系统默认的证书去解析
     *
     * @param specificTrustManagers 自定义的证书
     */
    @SneakyThrows
    public static SSLContext createSSLContextSpecificCertAndDefaultCert(TrustManager[] specificTrustManagers) {
        final List<X509TrustManager> specificX509TrustManagers = new ArrayList<X509TrustManager>(8);
        for (TrustManager trustManager : specificTrustManagers) {
            if (trustManager instanceof X509TrustManager) {
                specificX509TrustManagers.add((X509TrustManager) trustManager);
            }
        }

        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the platform's default CA certificates.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] defaultTrustManagers = trustManagerFactory.getTrustManagers();

        X509TrustManager defaultTrustManagerTmp = null;
        // If several X509 managers exist, the last one wins; null means none was found.
        for (TrustManager trustManager : defaultTrustManagers) {
            if (trustManager instanceof X509TrustManager) {
                defaultTrustManagerTmp = (X509TrustManager) trustManager;
            }
        }
        final X509TrustManager defaultTrustManager = defaultTrustManagerTmp;

        SSLContext sslContext = SSLContext.getInstance("SSL");
        // No key managers and a null random source are passed, so no client certificate is offered
        // and default randomness is used.
        sslContext.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            @SneakyThrows
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                // Client checks use only the default manager and pass silently when there is none.
                if (defaultTrustManager != null) {
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }
            }

            @Override
            @SneakyThrows
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                // The first given manager that accepts the chain ends the check; each
                // CertificateException is swallowed so the next manager is tried.
                for (X509TrustManager x509TrustManager : specificX509TrustManagers) {
                    try {
                        x509TrustManager.checkServerTrusted(chain, authType);
                        return;
                    } catch (CertificateException e) {
                    }
                }
                // Reached only when every given manager rejected the chain or none was given.
                if (defaultTrustManager == null) {
                    throw new CertificateException();
                }
                defaultTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Issuers of the default manager come first, then those of each given manager,
                // with duplicates kept.
                List<X509Certificate> certList = new ArrayList<>();
                if (defaultTrustManager != null) {
                    Collections.addAll(certList, defaultTrustManager.getAcceptedIssuers());
                }
                for (X509TrustManager x509TrustManager : specificX509TrustManagers) {
                    Collections.addAll(certList, x509TrustManager.getAcceptedIssuers());
                }

                return certList.toArray(new X509Certificate[certList.size()]);
            }
        }}, null);
        return sslContext;
    }

}
