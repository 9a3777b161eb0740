// Stand-in for the terminal's dataacq package: pre-jobs acquire lines of the file named by
// the property dataacq.file; an unreadable file stands for a library that did not load.
package android.epay;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DetectAcq {
  public void checkLoadSuccess() {
    readAll();
  }

  public void doPreJob(int tagNo, int factorNo) {
    List<String> acquired = new ArrayList<String>();
    for (String line : readAll()) {
      if (line.substring(line.indexOf(',')).startsWith("," + tagNo + "," + factorNo + ",")) {
        acquired.add(line);
      }
    }
    DataAcq.sAcquired = acquired;
  }

  public void doAllPreJob() {
    DataAcq.sAcquired = readAll();
  }

  private static List<String> readAll() {
    String file = System.getProperty("dataacq.file");
    try {
      return Files.readAllLines(Paths.get(file));
    }
    catch (IOException | NullPointerException e) {
      throw new UnsatisfiedLinkError("dataacq library not loaded: cannot read " + file);
    }
  }
}
