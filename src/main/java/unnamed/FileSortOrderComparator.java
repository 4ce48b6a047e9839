/*
 * Sorts FileItem objects by a key number fixed at construction, using either the lowercased s.K
 * result of each path or directory flags, modification times and lengths read through
 * java.io.File. Every branch ends in Kotlin's compareValues, which compares two Comparable values
 * and puts null before non-null. Explicit Boolean.valueOf and Long.valueOf produce the same values
 * that automatic boxing would.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import app.model2.FileItem;

import h.x.s;

import java.io.File;
import java.util.Comparator;

/**
 * Same ordering as FileSortComparator, except that the flags, times and lengths are boxed before
 * being passed to ComparisonsKt.compareValues. Items must be FileItem.
 */
public final class FileSortOrderComparator<T> implements Comparator<T> {

    /**
     * Keys 0, 4 and 7 are ascending name, time and length, and keys 9, 10 and 11 are their
     * descending forms. Keys 1, 2, 3, 5, 6 and 8 run identical directories-first code, and any
     * other value throws NullPointerException from throw null.
     */
    public final int sortKey;

    public FileSortOrderComparator(final int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(final T t1, final T t2) {
        // Only cases 0 and 9 write this variable, and it stays null when that path is null.
        String secondName = null;
        switch (this.sortKey) {
            case 0:
                String firstPath = ((FileItem) t1).path;
                // A null path stays null instead of going through s.K.
                String firstName = firstPath == null ? null : s.K(firstPath).toLowerCase();
                String secondPath = ((FileItem) t2).path;
                if (secondPath != null) {
                    secondName = s.K(secondPath).toLowerCase();
                }
                // Names are compared with String.compareTo after lowercasing. s.K results "Docs"
                // and "apps" become "docs" and "apps", so the second item sorts first.
                return ComparisonsKt.compareValues(firstName, secondName);
            case 1:
                // Boolean.FALSE ranks below Boolean.TRUE, so a directory, whose negated flag is
                // false, sorts before a regular file. A null path is checked as the file name
                // "null".
                return ComparisonsKt.compareValues(Boolean.valueOf(!new File(String.valueOf(((FileItem) t1).path)).isDirectory()), Boolean.valueOf(!new File(String.valueOf(((FileItem) t2).path)).isDirectory()));
            case 2:
                return ComparisonsKt.compareValues(Boolean.valueOf(!new File(String.valueOf(((FileItem) t1).path)).isDirectory()), Boolean.valueOf(!new File(String.valueOf(((FileItem) t2).path)).isDirectory()));
            case 3:
                return ComparisonsKt.compareValues(Boolean.valueOf(!new File(String.valueOf(((FileItem) t1).path)).isDirectory()), Boolean.valueOf(!new File(String.valueOf(((FileItem) t2).path)).isDirectory()));
            case 4:
                // A File that does not exist reports a lastModified of 0, so such entries sort
                // earliest here.
                return ComparisonsKt.compareValues(Long.valueOf(new File(String.valueOf(((FileItem) t1).path)).lastModified()), Long.valueOf(new File(String.valueOf(((FileItem) t2).path)).lastModified()));
            case 5:
                return ComparisonsKt.compareValues(Boolean.valueOf(!new File(String.valueOf(((FileItem) t1).path)).isDirectory()), Boolean.valueOf(!new File(String.valueOf(((FileItem) t2).path)).isDirectory()));
            case 6:
                return ComparisonsKt.compareValues(Boolean.valueOf(!new File(String.valueOf(((FileItem) t1).path)).isDirectory()), Boolean.valueOf(!new File(String.valueOf(((FileItem) t2).path)).isDirectory()));
            case 7:
                return ComparisonsKt.compareValues(Long.valueOf(new File(String.valueOf(((FileItem) t1).path)).length()), Long.valueOf(new File(String.valueOf(((FileItem) t2).path)).length()));
            case 8:
                return ComparisonsKt.compareValues(Boolean.valueOf(!new File(String.valueOf(((FileItem) t1).path)).isDirectory()), Boolean.valueOf(!new File(String.valueOf(((FileItem) t2).path)).isDirectory()));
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
                // Reading t2 first gives newest first. Times 100 for t1 and 200 for t2 become
                // compareValues(200, 100) > 0, so t2 precedes t1.
                return ComparisonsKt.compareValues(Long.valueOf(new File(String.valueOf(((FileItem) t2).path)).lastModified()), Long.valueOf(new File(String.valueOf(((FileItem) t1).path)).lastModified()));
            case 11:
                return ComparisonsKt.compareValues(Long.valueOf(new File(String.valueOf(((FileItem) t2).path)).length()), Long.valueOf(new File(String.valueOf(((FileItem) t1).path)).length()));
            default:
                throw null;
        }
    }
}
