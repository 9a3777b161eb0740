/*
 * Prints SystemStat records on the console: after the library load check, two arguments pick one
 * tag and factor pair, any other count gathers the three full lists, and each record prints as
 * comma-separated fields.
 */
import com.sytadex.epay.SystemStat;
import java.util.ArrayList;

// Prints the record of the pair given as tagNo factorNo, or "none"; else all records.
public class PrintStats {
  public static void main(String[] args) {
    try {
      SystemStat systemStat = new SystemStat();
      systemStat.checkLibraryLoadSuccess();
      ArrayList<SystemStat.StatisticsInfo> stats = new ArrayList<SystemStat.StatisticsInfo>();
      if (args.length == 2) {
        // A non-numeric argument throws NumberFormatException, which the catch below does not
        // handle.
        stats.add(systemStat.getStatistics(Integer.parseInt(args[0]), Integer.parseInt(args[1])));
      } else {
        stats.addAll(systemStat.getAllStatistics());
        stats.addAll(systemStat.getAllStatisticsExt());
        stats.addAll(systemStat.getAllStatusExt());
      }
      for (SystemStat.StatisticsInfo stat : stats) {
        // A pair with no record comes back as null and prints as none.
        System.out.println(stat == null ? "none" : stat.tagNo + "," + stat.factorNo + ","
            + stat.name + "," + stat.displayName + "," + stat.value);
      }
    }
    catch (SystemStat.NoSupportException e) {
      System.out.println(e.getMessage());
    }
  }
}
