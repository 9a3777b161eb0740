// Stand-in for the terminal's dataacq package: reads see what the last pre-job acquired.
package android.epay;

import java.util.ArrayList;
import java.util.List;

public class DataAcq {
  public static class StatisticsInfo {
    public String name;
    public String displayName;
    public int tagNo;
    public int factorNo;
    public String value;
  }

  static List<String> sAcquired = new ArrayList<String>();

  public StatisticsInfo getStatistics(int tagNo, int factorNo) {
    ArrayList<StatisticsInfo> stats = acquired("stat," + tagNo + "," + factorNo + ",");
    return stats == null ? null : stats.get(0);
  }

  public ArrayList<StatisticsInfo> getAllStatistics() {
    return acquired("stat,");
  }

  public ArrayList<StatisticsInfo> getAllStatisticsExt() {
    return acquired("ext,");
  }

  public ArrayList<StatisticsInfo> getAllStatusExt() {
    return acquired("status,");
  }

  // Acquired records whose line starts with prefix, or null for none.
  private static ArrayList<StatisticsInfo> acquired(String prefix) {
    ArrayList<StatisticsInfo> ret = new ArrayList<StatisticsInfo>();
    for (String line : sAcquired) {
      if (line.startsWith(prefix)) {
        String[] fields = line.split(",", 6);
        StatisticsInfo stat = new StatisticsInfo();
        stat.tagNo = Integer.parseInt(fields[1]);
        stat.factorNo = Integer.parseInt(fields[2]);
        stat.name = fields[3];
        stat.displayName = fields[4];
        stat.value = fields[5];
        ret.add(stat);
      }
    }
    return ret.isEmpty() ? null : ret;
  }
}
