/*
 * Tests SystemStat against the stub dataacq classes, which read the file named by the dataacq.file
 * property. Each test writes records through open and compares the results after text flattens
 * them into one string.
 */
package com.sytadex.epay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SystemStatTest {
  /**
   * The kinds are mixed so each list shows file order within its kind. The stub splits into at
   * most six fields, so the status line keeps its extra field in the value, 4,x.
   */
  private static final String[] DATA = {"stat,1,0,a,A,1", "ext,3,0,c,C,3", "stat,2,1,b,B,2",
      "status,4,0,d,D,4,x", "ext,3,1,e,E,5"};

  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  private SystemStat open(String... lines) throws Exception {
    Path file = Files.write(mFolder.newFile().toPath(), Arrays.asList(lines));
    System.setProperty("dataacq.file", file.toString());
    return new SystemStat();
  }

  private static String text(List<SystemStat.StatisticsInfo> stats) {
    String ret = "";
    for (SystemStat.StatisticsInfo stat : stats) {
      ret += stat.tagNo + "," + stat.factorNo + "," + stat.name + "," + stat.displayName + ","
          + stat.value + ";";
    }
    return ret;
  }

  @Test
  public void constructorThrowsNoSupportWithoutThePackage() throws Exception {
    URL classes = SystemStat.class.getProtectionDomain().getCodeSource().getLocation();
    // With a null parent, only this loader supplies SystemStat, and it refuses every android.epay
    // name.
    ClassLoader hiding = new URLClassLoader(new URL[] {classes}, null) {
      @Override
      protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (name.startsWith("android.epay.")) {
          throw new ClassNotFoundException(name);
        }
        return super.findClass(name);
      }
    };
    // Reflection wraps the constructor's exception, so the cause carries the NoSupportException
    // and its message.
    Throwable e = assertThrows(InvocationTargetException.class,
        () -> Class.forName(SystemStat.class.getName(), true, hiding).getConstructor().newInstance());
    assertEquals(SystemStat.NoSupportException.class.getName()
        + ": Is dataacq package installed?", e.getCause().toString());
  }

  @Test(expected = UnsatisfiedLinkError.class)
  public void checkLibraryLoadSuccessPassesTheLoadError() throws Exception {
    SystemStat systemStat = open(DATA);
    systemStat.checkLibraryLoadSuccess();
    // A missing file makes the stub's read throw UnsatisfiedLinkError, which the second check must
    // let through.
    System.setProperty("dataacq.file", mFolder.getRoot() + "/missing");
    systemStat.checkLibraryLoadSuccess();
  }

  @Test
  public void getStatisticsReadsThePairAfterItsPreJob() throws Exception {
    SystemStat systemStat = open(DATA);
    // This leaves only pair 1,0 acquired in the stub, so the next read passes only if it runs its
    // own pre-job.
    systemStat.getStatistics(1, 0);
    assertEquals("2,1,b,B,2;", text(Arrays.asList(systemStat.getStatistics(2, 1))));
    // No line has tag 2 with factor 0, so the stub returns null and SystemStat must pass it on.
    assertNull(systemStat.getStatistics(2, 0));
  }

  // Each read follows a pre-job for one pair, so it needs its own pre-jobs for all.
  @Test
  public void getAllListsReadTheirKind() throws Exception {
    SystemStat systemStat = open(DATA);
    systemStat.getStatistics(2, 1);
    assertEquals("1,0,a,A,1;2,1,b,B,2;", text(systemStat.getAllStatistics()));
    systemStat.getStatistics(2, 1);
    assertEquals("3,0,c,C,3;3,1,e,E,5;", text(systemStat.getAllStatisticsExt()));
    systemStat.getStatistics(2, 1);
    assertEquals("4,0,d,D,4,x;", text(systemStat.getAllStatusExt()));
    // No records give empty lists.
    systemStat = open();
    // text would throw on a null list, so these expect empty lists where the stub returns null.
    assertEquals("", text(systemStat.getAllStatistics()));
    assertEquals("", text(systemStat.getAllStatisticsExt()));
    assertEquals("", text(systemStat.getAllStatusExt()));
  }
}
