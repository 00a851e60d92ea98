// Stand-in for Firebase Storage's StorageReference: a path in the local storage folder (see FirebaseStorage).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    /** Copies the object to the file; fails when the object is absent. */
    public FileDownloadTask getFile(File destination) {
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        File object = object();
        // The copy runs on the calling thread before getFile returns; a real download runs in the
        // background and fails with a StorageException.
        try {
            if (!object.isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + getPath());
            }
            File parent = destination.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(object.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            source.setResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new FileDownloadTask(source.getTask());
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File object = object();
        // An oversized object fails here like a missing one, with FileNotFoundException rather
        // than the real StorageException.
        if (!object.isFile() || object.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new FileNotFoundException("Object not readable at location: " + getPath()));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(object.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private File object() {
        return new File(FirebaseStorage.rootFolder(), path);
    }
}
