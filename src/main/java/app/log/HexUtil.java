/*
 * Formats an int array as a "$D," text command of two-digit hex bytes, followed by two running-sum
 * check bytes and a newline.
 */
package app.log;

public class HexUtil {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String buildDataCommand(int[] cmdArr, boolean loop) {
        if (loop) {
            // This writes into the caller's array, and an empty array throws here when loop is
            // true.
            cmdArr[cmdArr.length - 1] = 1;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("$D,");

        int count = 0;
        int sum2 = 0;
        for (int i = 0; i < cmdArr.length; i++) {
            int item = cmdArr[i];
            // OR-ing with 0xffffff00 forces eight hex digits, so substring(6) keeps the low byte
            // as two digits: 3 gives "03" and 300 gives "2c".
            sb.append(Integer.toHexString(item | 0xffffff00).substring(6));
            if (i > 1) {
                // Only elements from index 2 on feed the checks; for {1,2,3,4}, sum2 goes 3 then 7
                // and count goes 3 then 10, giving "070a".
                sum2 += cmdArr[i];
                count += sum2;
            }
        }
        sb.append(Integer.toHexString(sum2 | 0xffffff00).substring(6))
                .append(Integer.toHexString(count | 0xffffff00).substring(6))
                .append("\n");
        return sb.toString();
    }
}
