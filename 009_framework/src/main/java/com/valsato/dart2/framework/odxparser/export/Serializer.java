package com.valsato.dart2.framework.odxparser.export;

import com.valsato.dart2.framework.odxparser.OdxDocument;
import com.valsato.dart2.framework.plugins.exceptions.DatabaseException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Serializer {

    private static final Logger LOGGER = LoggerFactory.getLogger(Serializer.class);

    /**
     * Saves the given OdxDocument to file with the given name.
     * 
     * @param database the database to save
     * @param file the file to save the database to
     * @throws DatabaseException if the document cannot be saved
     */
    public void save(OdxDocument database, String file) throws DatabaseException {
        try (FileOutputStream fileOutStream = new FileOutputStream(file);
                ObjectOutputStream outStream = new ObjectOutputStream(fileOutStream); ) {
            outStream.writeObject(database);
            outStream.close();
            fileOutStream.close();
        } catch (IOException ex) {
            LOGGER.error("Error serializing {} to {}", database.getName(), file, ex);
            throw new DatabaseException(String.format("Error serializing %s to %s", database.getName(), file));
        }
    }

    /**
     * Loads and returns the database stored in the given file.
     * 
     * @param file the file to read the database from
     * @return the deserialized database
     * @throws FileNotFoundException if the database file cannot be found
     * @throws DatabaseException if the document cannot be deserialized
     */
    public OdxDocument load(String file) throws FileNotFoundException, DatabaseException {
        try (FileInputStream fileInStream = new FileInputStream(file);
                ObjectInputStream inStream = new ObjectInputStream(fileInStream);) {
            OdxDocument document = (OdxDocument)inStream.readObject();
            inStream.close();
            fileInStream.close();
            return document;
        } catch (IOException | ClassNotFoundException ex) {
            LOGGER.error("Error deserializing odx document from {}", file, ex);
            throw new DatabaseException(String.format("Error deserializing odx document from %s", file));
        }
    }

    public OdxDocument load(InputStream is) throws DatabaseException {
        try (ObjectInputStream inStream = new ObjectInputStream(is)) {
            OdxDocument document = (OdxDocument)inStream.readObject();
            inStream.close();
            return document;
        } catch (IOException | ClassNotFoundException ex) {
            LOGGER.error("Error deserializing odx document", ex);
            throw new DatabaseException("Error deserializing odx document");
        }
    }

}
