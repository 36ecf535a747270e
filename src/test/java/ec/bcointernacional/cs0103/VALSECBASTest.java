package ec.bcointernacional.cs0103;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ibmi.IbmiStandIn;

public class VALSECBASTest {

	private AutoCloseable ibmi;

	@Before
	public void startIbmi() throws Exception {
		ibmi = IbmiStandIn.start();
	}

	@After
	public void stopIbmi() throws Exception {
		ibmi.close();
	}

	/** A bean whose BASINPDATA fields all hold a value. */
	private static VALSECBAS filledBean() throws Exception {
		VALSECBAS bean = new VALSECBAS();
		for (Method setter : BASINPDATA.class.getMethods()) {
			if (setter.getName().startsWith("set")) {
				setter.invoke(bean.getVALBASINP(),
						setter.getParameterTypes()[0] == BigDecimal.class ? new BigDecimal("19800131") : "X");
			}
		}
		return bean;
	}

	private static List<String> errorFields(VALSECBAS bean) {
		List<String> fields = new ArrayList<>();
		for (ER2REGISTRO error : bean.getDESERROUT().getER2ERRORES()) {
			if (!error.getER2CAMPERR().isEmpty()) {
				fields.add(error.getER2CAMPERR());
			}
		}
		return fields;
	}

	@Test
	public void blankFieldsComeBackAsErrorRecords() throws Exception {
		VALSECBAS bean = filledBean();
		bean.getVALBASINP().setVALSEGNOMINP("");
		// A packed field counts as blank when it is zero.
		bean.getVALBASINP().setVALFECNACINP(BigDecimal.ZERO);
		assertTrue(bean.invoke());
		assertEquals(List.of("VALSEGNOMINP", "VALFECNACINP"), errorFields(bean));
		assertEquals("E", bean.getDESERROUT().getER2ERRORES(0).getER2TIPERRO());
		assertEquals(2, bean.getReturnValue());
	}

	@Test
	public void nullsAreSentAsBlank() throws Exception {
		VALSECBAS bean = filledBean();
		bean.setVALCABINP(null);
		bean.getVALBASINP().setVALPRINOMINP(null);
		bean.getVALBASINP().setVALFECNACINP(null);
		assertTrue(bean.invoke());
		assertEquals(List.of("VALPRINOMINP", "VALFECNACINP"), errorFields(bean));
		bean.setVALBASINP(null);
		assertTrue(bean.invoke());
		assertEquals(20, bean.getReturnValue());
	}

	@Test
	public void failsWithNoIbmiListening() throws Exception {
		// The @After close then runs again, which only recloses sockets and joins threads that
		// have ended.
		stopIbmi();
		assertEquals("failure", new VALSECBAS().invokeReturnStatus());
	}

}
