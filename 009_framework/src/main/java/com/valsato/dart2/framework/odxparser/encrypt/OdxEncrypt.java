/*
 * Reads every file ending in ".odx-d" in a source directory and writes AES-encrypted output to a
 * target directory. There are two paths: convertOdxFiles parses all files together with OdxParser,
 * names each document after its file, then has the parser serialize the documents with the
 * extension and key, while convertOdxFilesWithoutSerialization encrypts each file's raw bytes
 * through encode. The setters must be called before either conversion. An empty source directory
 * makes both return without work, and an empty target falls back to the source directory.
 */
package com.valsato.dart2.framework.odxparser.encrypt;

import com.valsato.dart2.framework.odxparser.OdxDocument;
import com.valsato.dart2.framework.odxparser.OdxParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;
import org.slf4j.LoggerFactory;

/**
 *
 * Encrypts ODX database files.
 *
 */
public class OdxEncrypt
{
	//////////////////
	// Private Data //
	//////////////////

    private String sourceDirectory = "";
    private String targetDirectory = "";
    private String fileExtension = "";
    /**
     * The key string's bytes become the AES key directly, so AES only accepts keys of 16, 24 or 32
     * bytes; other lengths make Cipher.init throw InvalidKeyException.
     */
    private String key = "";

    //////////////
    // Accessor //
    //////////////

    public void setSourceDirectory(String value)
    {
        sourceDirectory = value;
    }

    public void setTargetDirectory(String value)
    {
        targetDirectory = value;
    }

    public void setFileExtension(String value)
    {
        fileExtension = value;
    }

    public void setKey(String value)
    {
        key = value;
    }

    /////////////
    // Methods //
    /////////////

    /**
     * Encrypts all odx-d-files in the source directory.
     */
    public void convertOdxFiles()
    {
        if (sourceDirectory.isEmpty())
        {
            return;
        }

        if (targetDirectory.isEmpty())
        {
            // This overwrites the field, so later calls keep using the source directory as the
            // target.
            targetDirectory = sourceDirectory;
        }

        // read all files from directory
        File myDir = new File(sourceDirectory);
        if (myDir.exists())
        {
            // Get names of all files in origin directory
            FilenameFilter myFilter = (dir, name) -> (name.endsWith(".odx-d"));
            String[] myFiles = myDir.list(myFilter);
            String[] myDocs = new String[myFiles.length];
            String[] myPaths = new String[myFiles.length];
            URL[] myStreams = new URL[myFiles.length];

            // Get streams
            for (int n = 0; n < myFiles.length; n++)
            {
                // The name is cut at the first dot, so "brake.v2.odx-d" becomes "brake".
                myDocs[n] = myFiles[n].substring(0, myFiles[n].indexOf("."));
                myPaths[n] = myDir.toString() + File.separator + myFiles[n];
                try
                {
                    // If conversion fails, this slot stays null and the array is passed to the
                    // parser unchanged.
                    myStreams[n] = new File(myPaths[n]).toURI().toURL();
                }
                catch (final MalformedURLException ex)
                {
                    System.out.println(ex);
                }
            }

            // start parsing ODX
            System.out.println(new java.sql.Timestamp(System.currentTimeMillis()) + " Start ODX parsing ...");
            OdxParser myParser = new OdxParser(myStreams);

            // rename documents
            int n = 0;
            // Names are matched by position: the nth parsed document gets the nth file name.
            for (OdxDocument doc : myParser.getDocuments())
            {
                doc.setName(myDocs[n++]);
            }
            System.out.println(new java.sql.Timestamp(System.currentTimeMillis()) + " ... finished ODX parsing");

            System.out.println(new java.sql.Timestamp(System.currentTimeMillis()) + " Start encryption ...");
            // The parser does both the serialization and the encryption, using the same extension
            // and key as the raw path.
            myParser.serializeDocuments(targetDirectory, fileExtension, key);
            System.out.println(new java.sql.Timestamp(System.currentTimeMillis()) + " ... finished encryption");

        }
    }

    public void convertOdxFilesWithoutSerialization()
    {
        if (sourceDirectory.isEmpty())
            return;

        if (targetDirectory.isEmpty())
            targetDirectory = sourceDirectory;

        final File odxDir = new File(sourceDirectory);
        if (odxDir.exists())
        {
            final FilenameFilter odxFilter = (dir, name) -> name.endsWith(".odx-d");
            final String[] odxFiles = odxDir.list(odxFilter);

            for (String odxFile : odxFiles)
            {
                String odxFilePath = odxDir.toString() + File.separator + odxFile;

                try (final InputStream is = new File(odxFilePath).toURI().toURL().openStream())
                {
                    byte[] bytes = IOUtils.toByteArray(is);

                    // For example, "brake.odx-d" with extension "enc" becomes target/brake.enc.
                    String targetPath = targetDirectory + File.separator + odxFile.substring(0, odxFile.indexOf(".")) + "."
                            + fileExtension;
                    encode(bytes, targetPath, key);
                }
                catch (final InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException e)
                {
                    // A failure is logged for that one file, and the loop goes on to the next.
                    LoggerFactory.getLogger(OdxEncrypt.class).error("Error opening odx file", e);
                }
            }
        }
    }

    // Encryption Method
    private void encode(byte[] bytes, String sPath, String sKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IOException
    {
        // parse incoming keyString to AES Key Object
        final Key k = new SecretKeySpec(sKey.getBytes(), "AES");

        // "AES" with no mode or padding resolves to the provider default, which is ECB with PKCS5
        // padding in the standard JCE.
        final Cipher c = Cipher.getInstance("AES");

        // initialise cipher with the secret key
        c.init(Cipher.ENCRYPT_MODE, k);

        // Closing the CipherOutputStream writes the final padded block. Try-with-resources closes
        // it before the FileOutputStream, so the output is complete.
        try (FileOutputStream fos = new FileOutputStream(sPath);
             CipherOutputStream cos = new CipherOutputStream(fos, c))
        {
            cos.write(bytes);
        }
    }
}
