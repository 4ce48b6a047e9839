/*
 * Orders FileItem objects by a key number chosen at construction, for sorting file lists. Name
 * keys compare the lowercased result of s.K on each path, and the other keys read directory flags,
 * modification times and lengths through java.io.File. Kotlin's compareValues does every
 * comparison, so null sorts before non-null and false before true. Descending keys swap the two
 * items instead of negating the result.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import app.model2.FileItem;

import h.x.s;

import java.io.File;
import java.util.Comparator;

public final class FileSortComparator<T> implements Comparator<T> {

    /**
     * Keys 0, 4 and 7 sort ascending by name, modification time and length, and keys 9, 10 and 11
     * sort the same way descending. Keys 1, 2, 3, 5, 6 and 8 each put directories first, and any
     * other key throws NullPointerException.
     */
    public final int sortKey;

    public FileSortComparator(final int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(final T t1, final T t2) {
        // Both name cases share this variable, and it stays null when that item's path is null.
        String secondName = null;
        switch (this.sortKey) {
            case 0:
                String firstPath = ((FileItem) t1).path;
                // A null path stays a null name instead of going through s.K.
                String firstName = firstPath == null ? null : s.K(firstPath).toLowerCase();
                String secondPath = ((FileItem) t2).path;
                if (secondPath != null) {
                    secondName = s.K(secondPath).toLowerCase();
                }
                return ComparisonsKt.compareValues(firstName, secondName);
            case 1:
                // Negating isDirectory turns directories into false, so they sort first.
                // String.valueOf turns a null path into the text "null", which is then checked as
                // a file name.
                return ComparisonsKt.compareValues(!new File(String.valueOf(((FileItem) t1).path)).isDirectory(), !new File(String.valueOf(((FileItem) t2).path)).isDirectory());
            case 2:
                return ComparisonsKt.compareValues(!new File(String.valueOf(((FileItem) t1).path)).isDirectory(), !new File(String.valueOf(((FileItem) t2).path)).isDirectory());
            case 3:
                return ComparisonsKt.compareValues(!new File(String.valueOf(((FileItem) t1).path)).isDirectory(), !new File(String.valueOf(((FileItem) t2).path)).isDirectory());
            case 4:
                return ComparisonsKt.compareValues(new File(String.valueOf(((FileItem) t1).path)).lastModified(), new File(String.valueOf(((FileItem) t2).path)).lastModified());
            case 5:
                return ComparisonsKt.compareValues(!new File(String.valueOf(((FileItem) t1).path)).isDirectory(), !new File(String.valueOf(((FileItem) t2).path)).isDirectory());
            case 6:
                return ComparisonsKt.compareValues(!new File(String.valueOf(((FileItem) t1).path)).isDirectory(), !new File(String.valueOf(((FileItem) t2).path)).isDirectory());
            case 7:
                return ComparisonsKt.compareValues(new File(String.valueOf(((FileItem) t1).path)).length(), new File(String.valueOf(((FileItem) t2).path)).length());
            case 8:
                return ComparisonsKt.compareValues(!new File(String.valueOf(((FileItem) t1).path)).isDirectory(), !new File(String.valueOf(((FileItem) t2).path)).isDirectory());
            case 9:
                // descending by name
                String descFirstPath = ((FileItem) t2).path;
                String descFirstName = descFirstPath == null ? null : s.K(descFirstPath).toLowerCase();
                String descSecondPath = ((FileItem) t1).path;
                if (descSecondPath != null) {
                    secondName = s.K(descSecondPath).toLowerCase();
                }
                return ComparisonsKt.compareValues(descFirstName, secondName);
            case 10:
                // With t2 first, times 100 for t1 and 200 for t2 compare as 200 against 100, which
                // puts the newest file first.
                return ComparisonsKt.compareValues(new File(String.valueOf(((FileItem) t2).path)).lastModified(), new File(String.valueOf(((FileItem) t1).path)).lastModified());
            case 11:
                return ComparisonsKt.compareValues(new File(String.valueOf(((FileItem) t2).path)).length(), new File(String.valueOf(((FileItem) t1).path)).length());
            default:
                throw null;
        }
    }
}
