// Part of the host stand-in's object model: reads the class that a caller casts a call's result to, from the caller's class file.
package star.base.neo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class CallerCast {

    private CallerCast() {
    }

    /** The class named by the checkcast that follows the call at the frame's bytecode index, or null. */
    static Class<?> of(StackWalker.StackFrame frame) {
        Class<?> c = frame.getDeclaringClass();
        String file = c.getName().substring(c.getName().lastIndexOf('.') + 1) + ".class";
        try (InputStream in = c.getResourceAsStream(file)) {
            if (in == null) {
                return null;
            }
            String cast = read(new DataInputStream(in), frame.getMethodName(), frame.getDescriptor(), frame.getByteCodeIndex());
            return cast == null ? null : Class.forName(cast.replace('/', '.'), false, c.getClassLoader());
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    private static String read(DataInputStream in, String method, String descriptor, int bci) throws IOException {
        in.skipBytes(8);
        int count = in.readUnsignedShort();
        Object[] pool = new Object[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1 -> pool[i] = in.readUTF();
                case 7 -> pool[i] = in.readUnsignedShort();
                case 5, 6 -> {
                    in.skipBytes(8);
                    i++;
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> in.skipBytes(4);
                case 15 -> in.skipBytes(3);
                default -> in.skipBytes(2);
            }
        }
        in.skipBytes(6);
        in.skipBytes(2 * in.readUnsignedShort());
        skipMembers(in);
        int methods = in.readUnsignedShort();
        for (int m = 0; m < methods; m++) {
            in.skipBytes(2);
            boolean match = method.equals(pool[in.readUnsignedShort()]) & descriptor.equals(pool[in.readUnsignedShort()]);
            int attributes = in.readUnsignedShort();
            for (int a = 0; a < attributes; a++) {
                String name = (String) pool[in.readUnsignedShort()];
                int length = in.readInt();
                if (!match || !"Code".equals(name)) {
                    in.skipBytes(length);
                    continue;
                }
                in.skipBytes(4);
                byte[] code = new byte[in.readInt()];
                in.readFully(code);
                int next = bci + ((code[bci] & 0xff) == 0xb9 ? 5 : 3);
                if (next + 2 < code.length && (code[next] & 0xff) == 0xc0) {
                    int index = ((code[next + 1] & 0xff) << 8) | (code[next + 2] & 0xff);
                    return (String) pool[(Integer) pool[index]];
                }
                return null;
            }
        }
        return null;
    }

    private static void skipMembers(DataInputStream in) throws IOException {
        int members = in.readUnsignedShort();
        for (int i = 0; i < members; i++) {
            in.skipBytes(6);
            int attributes = in.readUnsignedShort();
            for (int a = 0; a < attributes; a++) {
                in.skipBytes(2);
                in.skipBytes(in.readInt());
            }
        }
    }
}
