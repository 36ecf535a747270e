/*
 * Calls the VALSECBAS entry described in the PCML resource for service program cs0103 through the
 * IBM Toolbox for Java. The caller fills the header (VALCABINP) and basic-data (VALBASINP)
 * objects, calls invoke, and then reads DESERROUT and getReturnValue. invoke needs a connection
 * from the base class. It loads the PCML document once per bean, pushes every input field with
 * nulls replaced by defaults, runs the program, and rebuilds the 30 error records from the output.
 * A failure is stored in programException and is then either rethrown or reported as false,
 * depending on the runtime context.
 */
package ec.bcointernacional.cs0103;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.Trace;
import com.ibm.as400.data.ProgramCallDocument;

import iseries.programcall.base.AbstractProgramCallBean;
import iseries.programcall.base.Messages;
import iseries.programcall.base.RuntimeContext;

import java.math.BigDecimal;

public class VALSECBAS extends AbstractProgramCallBean {

	private static final long serialVersionUID = -5765574351657226427L;
	private CABINPDATA VALCABINP = new CABINPDATA(); // COMPONENTE GLOBAL
	private BASINPDATA VALBASINP = new BASINPDATA(); // COMPONENTE GLOBAL
	private ER2OUTDATA DESERROUT = new ER2OUTDATA(); // COMPONENTE GLOBAL
	/**
	 * One context is shared by all instances and is loaded once, at class initialisation, from
	 * "/cs0103.config". invoke's catch block also reads it to choose between throwing and
	 * returning false.
	 */
	private static RuntimeContext rtContext = null;

	// Static block to initialize the context
	static {
		rtContext = RuntimeContext.getContext("/cs0103.config");
	}

	/**
	 * This is created lazily on the first invoke and reused on later calls of this instance. It is
	 * reset to null if loading fails, so the next call retries the load.
	 */
	private ProgramCallDocument pcmlPgm = null;

	public VALSECBAS() {
		super(rtContext);
		// %LIBL% in an IBM i IFS path means the job's library list is searched for the service
		// program.
		programPath = "/QSYS.LIB/%LIBL%.LIB/cs0103.SRVPGM";
	}

	public void setVALCABINP(CABINPDATA value) {
		VALCABINP = value;
	}

	public CABINPDATA getVALCABINP() {
		return VALCABINP;
	}

	public void setVALBASINP(BASINPDATA value) {
		VALBASINP = value;
	}

	public BASINPDATA getVALBASINP() {
		return VALBASINP;
	}

	public void setDESERROUT(ER2OUTDATA value) {
		DESERROUT = value;
	}

	public ER2OUTDATA getDESERROUT() {
		return DESERROUT;
	}

	/**
	 * Invokes the program and handles exceptions. Returns "success" or "failure".
	 */
	public String invokeReturnStatus() {
		// This maps invoke's boolean to a word. When the context is set to throw on error, this
		// method throws instead of returning "failure".
		return this.invoke() ? "success" : "failure";
	}

	@Override
	public boolean invoke() {
		AS400 as400 = null;
		try {
			// Check for valid connection.
			if (connection == null) {
				// The exception is caught by the outer catch like any other failure.
				throw new Exception(Messages.getMsgText("NoConnection"));
			}
			// Get the ProgramCallDocument if not loaded
			if (pcmlPgm == null) {
				try {
					pcmlPgm = new ProgramCallDocument();
					// The resource name is resolved with this class's loader. A load failure
					// leaves pcmlPgm null before rethrowing.
					pcmlPgm.setDocument("ec.bcointernacional.cs0103.cs0103", this.getClass().getClassLoader());
				} catch (Exception ex) {
					pcmlPgm = null;
					throw ex;
				}
			}
			connection.setThreadSafe(false);
			as400 = connection.getAS400();
			// The document must be bound to the system before callProgram runs.
			pcmlPgm.setSystem(as400);

			// A null header is replaced and stored on this bean. The null checks that follow also
			// write their defaults into the caller's objects.
			if (getVALCABINP() == null) {
				setVALCABINP(new CABINPDATA());
			}

			// Each input gets the same pattern: a null becomes "" (or BigDecimal.ZERO for the
			// numeric fields), is stored back, and is then passed to setValue, so every element
			// listed here receives a value.
			if (getVALCABINP().getVALIPADRINP() == null) {
				getVALCABINP().setVALIPADRINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALCABINP.VALIPADRINP", getVALCABINP().getVALIPADRINP());

			if (getVALCABINP().getVALCANALINP() == null) {
				getVALCABINP().setVALCANALINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALCABINP.VALCANALINP", getVALCABINP().getVALCANALINP());

			if (getVALCABINP().getVALCUSIDINP() == null) {
				getVALCABINP().setVALCUSIDINP(BigDecimal.ZERO);
			}
			pcmlPgm.setValue("VALSECBAS.VALCABINP.VALCUSIDINP", getVALCABINP().getVALCUSIDINP());

			if (getVALCABINP().getVALIDENCINP() == null) {
				getVALCABINP().setVALIDENCINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALCABINP.VALIDENCINP", getVALCABINP().getVALIDENCINP());

			if (getVALCABINP().getVALUSRIDINP() == null) {
				getVALCABINP().setVALUSRIDINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALCABINP.VALUSRIDINP", getVALCABINP().getVALUSRIDINP());

			// The basic-data object receives the same null handling as the header above.
			if (getVALBASINP() == null) {
				setVALBASINP(new BASINPDATA());
			}

			if (getVALBASINP().getVALPRELCOINP() == null) {
				getVALBASINP().setVALPRELCOINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPRELCOINP", getVALBASINP().getVALPRELCOINP());

			if (getVALBASINP().getVALPSERVIINP() == null) {
				getVALBASINP().setVALPSERVIINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPSERVIINP", getVALBASINP().getVALPSERVIINP());

			if (getVALBASINP().getVALPRINOMINP() == null) {
				getVALBASINP().setVALPRINOMINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPRINOMINP", getVALBASINP().getVALPRINOMINP());

			if (getVALBASINP().getVALSEGNOMINP() == null) {
				getVALBASINP().setVALSEGNOMINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALSEGNOMINP", getVALBASINP().getVALSEGNOMINP());

			if (getVALBASINP().getVALPRIAPEINP() == null) {
				getVALBASINP().setVALPRIAPEINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPRIAPEINP", getVALBASINP().getVALPRIAPEINP());

			if (getVALBASINP().getVALSEGAPEINP() == null) {
				getVALBASINP().setVALSEGAPEINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALSEGAPEINP", getVALBASINP().getVALSEGAPEINP());

			if (getVALBASINP().getVALNOMCOMINP() == null) {
				getVALBASINP().setVALNOMCOMINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALNOMCOMINP", getVALBASINP().getVALNOMCOMINP());

			if (getVALBASINP().getVALPAISNAINP() == null) {
				getVALBASINP().setVALPAISNAINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPAISNAINP", getVALBASINP().getVALPAISNAINP());

			if (getVALBASINP().getVALCANNACINP() == null) {
				getVALBASINP().setVALCANNACINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALCANNACINP", getVALBASINP().getVALCANNACINP());

			if (getVALBASINP().getVALPRONACINP() == null) {
				getVALBASINP().setVALPRONACINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPRONACINP", getVALBASINP().getVALPRONACINP());

			if (getVALBASINP().getVALFECNACINP() == null) {
				getVALBASINP().setVALFECNACINP(BigDecimal.ZERO);
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALFECNACINP", getVALBASINP().getVALFECNACINP());

			if (getVALBASINP().getVALNACIO1INP() == null) {
				getVALBASINP().setVALNACIO1INP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALNACIO1INP", getVALBASINP().getVALNACIO1INP());

			if (getVALBASINP().getVALFLAG2NINP() == null) {
				getVALBASINP().setVALFLAG2NINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALFLAG2NINP", getVALBASINP().getVALFLAG2NINP());

			if (getVALBASINP().getVALNACIO2INP() == null) {
				getVALBASINP().setVALNACIO2INP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALNACIO2INP", getVALBASINP().getVALNACIO2INP());

			if (getVALBASINP().getVALESTCIVINP() == null) {
				getVALBASINP().setVALESTCIVINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALESTCIVINP", getVALBASINP().getVALESTCIVINP());

			if (getVALBASINP().getVALSEXOCLINP() == null) {
				getVALBASINP().setVALSEXOCLINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALSEXOCLINP", getVALBASINP().getVALSEXOCLINP());

			if (getVALBASINP().getVALNIVEDUINP() == null) {
				getVALBASINP().setVALNIVEDUINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALNIVEDUINP", getVALBASINP().getVALNIVEDUINP());

			if (getVALBASINP().getVALPEPCLIINP() == null) {
				getVALBASINP().setVALPEPCLIINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPEPCLIINP", getVALBASINP().getVALPEPCLIINP());

			if (getVALBASINP().getVALPROFCLINP() == null) {
				getVALBASINP().setVALPROFCLINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALPROFCLINP", getVALBASINP().getVALPROFCLINP());

			if (getVALBASINP().getVALCLACLIINP() == null) {
				getVALBASINP().setVALCLACLIINP("");
			}
			pcmlPgm.setValue("VALSECBAS.VALBASINP.VALCLACLIINP", getVALBASINP().getVALCLACLIINP());

			// This clears the previous call's exception, so a successful call leaves it null.
			programException = null;
			AS400Message[] myProgramMessages = null;

			// Run the program.
			if (!pcmlPgm.callProgram("VALSECBAS")) {
				// callProgram returned false, so the messages the system reported for this call
				// are collected and joined into the exception text.
				myProgramMessages = pcmlPgm.getMessageList("VALSECBAS");
				// Release connection back to pool.
				connection.releaseAS400();
				StringBuffer pgmMsgs = new StringBuffer();
				final String NEW_LINE = System.getProperty("line.separator");
				pgmMsgs.append(Messages.getMsgText("InvocationFail") + NEW_LINE);
				// The loop also stops when the list is null, and then only the "InvocationFail"
				// text is kept.
				for (int msg = 0; myProgramMessages != null && msg < myProgramMessages.length; msg++) {
					pgmMsgs.append(myProgramMessages[msg].toString() + NEW_LINE);
				}
				// This is caught below, so it ends in programException like other failures.
				throw new RuntimeException(pgmMsgs.toString());
			}
			// Any DESERROUT set by the caller is discarded. The records filled by ER2OUTDATA's
			// constructor are then replaced as well, when the next line installs a new array.
			setDESERROUT(new ER2OUTDATA());
			// Holds the single array index used to address one occurrence of ER2ERRORES. For
			// example, index 3 reads the fields of the fourth record.
			int[] indices = new int[1];

			getDESERROUT().setER2ERRORES(new ER2REGISTRO[30]);
			// Exactly 30 entries are read, which matches the array just created. A getValue result
			// of another type makes the cast throw ClassCastException, which the catch handles.
			for (int index = 0; index < 30; index++) {
				getDESERROUT().getER2ERRORES()[index] = new ER2REGISTRO();

				indices[0] = index;
				getDESERROUT().getER2ERRORES()[index].setER2CODERRO((Integer) pcmlPgm
						.getValue("VALSECBAS.DESERROUT.ER2ERRORES.ER2CODERRO", indices));
				getDESERROUT().getER2ERRORES()[index].setER2CAMPERR((String) pcmlPgm
						.getValue("VALSECBAS.DESERROUT.ER2ERRORES.ER2CAMPERR", indices));
				getDESERROUT().getER2ERRORES()[index].setER2TIPERRO((String) pcmlPgm
						.getValue("VALSECBAS.DESERROUT.ER2ERRORES.ER2TIPERRO", indices));
				getDESERROUT().getER2ERRORES()[index].setER2DETERRO((String) pcmlPgm
						.getValue("VALSECBAS.DESERROUT.ER2ERRORES.ER2DETERRO", indices));
			}
			// This is set only on success, so after a failure getReturnValue still shows the
			// previous call's value.
			returnValue = pcmlPgm.getIntReturnValue("VALSECBAS");

			return true;
		} catch (Exception e) {
			programException = e;

			// The error is logged before deciding between the two outcomes. A null context also
			// leads to returning false.
			Trace.log(Trace.ERROR, e);
			if (rtContext != null && rtContext.throwExceptionOnError())
				throw new RuntimeException(e);
			else
				return false;
		} finally {
			// Release the connection back to the pool
			if (connection != null) {
				try {
					// This runs on every exit path, including after return true and after a throw.
					// Release errors are only logged, so they never replace the call's result.
					connection.releaseAS400();
				} catch (Exception e2) {
					Trace.log(Trace.ERROR, e2);
				}
			}
		}
	}

	/**
	 * This stays 0 until the first successful invoke.
	 */
	private int returnValue;

	public int getReturnValue() {
		return returnValue;
	}

	/**
	 * Returns the same static context that every instance passes to the base class.
	 */
	public static RuntimeContext getRuntimeContext() {
		return rtContext;
	}

}
