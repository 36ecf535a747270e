/*
 * A stand-in for an IBM i, not a rebuild of one: no IBM i can be had here. On loopback only, it answers what
 * jt400 sends to the port mapper (449), the sign-on server (8476) and the remote command server (8475), without
 * checking the password, and runs one program: QSYS/QZRUCLSP calling procedure VALSECBAS of service program
 * CS0103, which writes an error record into DESERROUT for each field of VALBASINP that came blank (zero for the
 * date) and returns their count. Any other program or procedure gets an escape message: object not found.
 * The parameters are read and written with the layout of the shipped cs0103.pcml.
 */
package ibmi;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.as400.access.AS400Array;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Structure;
import com.ibm.as400.access.AS400Text;

public class IbmiStandIn {

	private static final int CCSID = 37;
	private static final Charset EBCDIC = Charset.forName("IBM037");
	private static final Map<String, Integer> PORTS = Map.of("as-signon", 8476, "as-rmtcmd", 8475);
	private static Element pcml;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("IBM i stand-in listening on localhost, ports 449, 8476 and 8475");
	}

	/** Opens the three servers; closing what is returned stops them, once their ports are free again. */
	public static AutoCloseable start() throws Exception {
		pcml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(IbmiStandIn.class.getResourceAsStream("/ec/bcointernacional/cs0103/cs0103.pcml"))
				.getDocumentElement();
		List<ServerSocket> servers = new ArrayList<>();
		List<Thread> acceptors = new ArrayList<>();
		for (int port : new int[] { 449, 8476, 8475 }) {
			ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			servers.add(server);
			Thread acceptor = new Thread(() -> {
				try {
					while (true) {
						Socket client = server.accept();
						new Thread(() -> serve(client, port)).start();
					}
				} catch (IOException closed) {
				}
			});
			acceptor.start();
			acceptors.add(acceptor);
		}
		return () -> { // a port stays taken until the thread blocked in accept has left it
			for (ServerSocket server : servers) {
				server.close();
			}
			for (Thread acceptor : acceptors) {
				acceptor.join();
			}
		};
	}

	private static void serve(Socket client, int port) {
		try (client) {
			DataInputStream in = new DataInputStream(client.getInputStream());
			if (port == 449) { // the port mapper: a service name in ASCII, answered with '+' and its port
				byte[] name = new byte[64];
				Integer mapped = PORTS.get(new String(name, 0, in.read(name), StandardCharsets.US_ASCII));
				client.getOutputStream().write(ByteBuffer.allocate(5).put((byte) (mapped == null ? '-' : '+'))
						.putInt(mapped == null ? 0 : mapped).array());
				return;
			}
			for (ByteBuffer reply; ; client.getOutputStream().write(reply.array())) {
				byte[] request = new byte[in.readInt()];
				in.readFully(request, 4, request.length - 4);
				reply = answer(ByteBuffer.wrap(request));
				if (reply == null) { // 7006 end sign-on, 1004 end job: the client closes
					return;
				}
			}
		} catch (IOException gone) {
		}
	}

	private static ByteBuffer answer(ByteBuffer request) {
		long seed = ThreadLocalRandom.current().nextLong();
		switch (request.getShort(18)) {
		case 0x7003: // sign-on exchange attributes: version 7.4, level 10, server seed
			return reply(request, 0xF003, 56).putInt(0).putInt(10).putShort((short) 0x1101).putInt(0x00070400)
					.putInt(8).putShort((short) 0x1102).putShort((short) 10)
					.putInt(14).putShort((short) 0x1103).putLong(seed);
		case 0x7004: // sign-on info: the server's CCSID
			return reply(request, 0xF004, 34).putInt(0).putInt(10).putShort((short) 0x1114).putInt(CCSID);
		case 0x7001: // exchange random seeds
			return reply(request, 0xF001, 32).putInt(0).putLong(seed);
		case 0x7002: // start server
			return reply(request, 0xF002, 24).putInt(0);
		case 0x1001: // exchange attributes: CCSID and datastream level
			return reply(request, 0x8001, 36).putShort((short) 0).putInt(CCSID).putShort(34, (short) 10);
		case 0x1003:
			return call(request);
		default:
			return null;
		}
	}

	private static ByteBuffer reply(ByteBuffer request, int replyId, int length) {
		return ByteBuffer.allocate(length).putInt(0, length).putShort(6, request.getShort(6))
				.putInt(12, request.getInt(12)).putShort(18, (short) replyId).position(20);
	}

	/** 1003 call program: each parameter padded back to its max length, as the client cuts trailing zeros. */
	private static ByteBuffer call(ByteBuffer request) {
		int count = request.getShort(41);
		byte[][] data = new byte[count][];
		boolean[] output = new boolean[count];
		for (int i = 0, at = 43; i < count; at += request.getInt(at), i++) {
			data[i] = new byte[request.getInt(at + 6)];
			request.get(at + 12, data[i], 0, request.getInt(at) - 12);
			output[i] = request.getShort(at + 10) % 10 > 1;
		}
		String program = text(request.array(), 20, 10), srvpgm = text(data[0], 0, 10), library = text(data[0], 10, 10),
				procedure = count > 1 ? text(data[1], 0, data[1].length) : "";
		if (!program.equals("QZRUCLSP") || !srvpgm.equals("CS0103") || !procedure.equals("VALSECBAS")) {
			return failure(request, "Procedure " + procedure + " of " + library + "/" + srvpgm + " not found.");
		}
		List<Element> parameters = fields("VALSECBAS");
		List<String> names = parameters.stream().map(parameter -> parameter.getAttribute("name")).toList();
		int bas = names.indexOf("VALBASINP"), des = names.indexOf("DESERROUT");
		String basStruct = parameters.get(bas).getAttribute("struct");
		AS400Structure desLayout = layout(parameters.get(des).getAttribute("struct"));
		Object[][] records = new Object[((AS400Array) desLayout.getMembers(0)).getNumberOfElements()][];
		Arrays.fill(records, new Object[] { 0, "", "", "" });
		List<Element> fields = fields(basStruct);
		Object[] values = (Object[]) layout(basStruct).toObject(data[7 + bas]);
		int errors = 0;
		for (int f = 0; f < values.length; f++) {
			if (values[f] instanceof BigDecimal ? ((BigDecimal) values[f]).signum() == 0 : values[f].toString().isBlank()) {
				records[errors++] = new Object[] { f + 1, fields.get(f).getAttribute("name"), "E",
						"Campo obligatorio sin valor" };
			}
		}
		data[7 + des] = desLayout.toBytes(new Object[] { records });
		data[6] = ByteBuffer.allocate(8).putInt(errors).array(); // the return value, errno 0
		int length = 24;
		for (int i = 0; i < count; i++) {
			length += output[i] ? 12 + data[i].length : 0;
		}
		ByteBuffer reply = reply(request, 0x8003, length).putInt(0); // RC 0, no messages
		for (int i = 0; i < count; i++) {
			if (output[i]) {
				reply.putInt(12 + data[i].length).putShort((short) 0x1103).putInt(data[i].length)
						.putShort((short) 12).put(data[i]);
			}
		}
		return reply;
	}

	/** 9003 with one escape message, CPF9801, in the short format. */
	private static ByteBuffer failure(ByteBuffer request, String message) {
		byte[] text = message.getBytes(EBCDIC);
		return reply(request, 0x9003, 65 + text.length).putShort((short) 0x0500).putShort((short) 1)
				.putInt(41 + text.length).putShort((short) 0x1102).put("CPF980115".getBytes(EBCDIC))
				.putShort((short) 40).put("QCPFMSG   QSYS      ".getBytes(EBCDIC)).putShort((short) 0)
				.putShort((short) text.length).put(text);
	}

	private static String text(byte[] bytes, int offset, int length) {
		return new String(bytes, offset, length, EBCDIC).trim();
	}

	/** The data elements of the struct or program of that name in the PCML. */
	private static List<Element> fields(String name) {
		NodeList all = pcml.getElementsByTagName("*");
		List<Element> fields = new ArrayList<>();
		for (int i = 0; i < all.getLength(); i++) {
			Element parent = (Element) all.item(i);
			if (!parent.getTagName().equals("data") && parent.getAttribute("name").equals(name)) {
				for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element) {
						fields.add((Element) n);
					}
				}
			}
		}
		return fields;
	}

	/** A struct of the PCML as jt400 data types: char, packed, int and struct, with their counts. */
	private static AS400Structure layout(String struct) {
		List<AS400DataType> members = new ArrayList<>();
		for (Element field : fields(struct)) {
			AS400DataType member = switch (field.getAttribute("type")) {
			case "char" -> new AS400Text(Integer.parseInt(field.getAttribute("length")), CCSID);
			case "packed" -> new AS400PackedDecimal(Integer.parseInt(field.getAttribute("length")),
					Integer.parseInt(field.getAttribute("precision")));
			case "int" -> new AS400Bin4();
			default -> layout(field.getAttribute("struct"));
			};
			String count = field.getAttribute("count");
			members.add(count.isEmpty() ? member : new AS400Array(member, Integer.parseInt(count)));
		}
		return new AS400Structure(members.toArray(new AS400DataType[0]));
	}

}
