/*
 * Checks that algorithm types 0, 1 and 2 give ports 10088, 10089 and 10090 and folders
 * GongCe_Algo, NeiCe_Algo and GuangZhou_Algo, with type 2 set before any change.
 */
package Algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommonTest extends AlgorithmTestBase
{
	@Test
	void PortAndFolderFollowTheAlgorithmType()
	{
		Common common = Common.GetSingleton();
		assertEquals(2, Common.G_AlgoType);
		int[] nPorts = { 10088, 10089, 10090 };
		String[] dirs = { "GongCe_Algo", "NeiCe_Algo", "GuangZhou_Algo" };
		for (int nType = 0; nType < 3; nType++)
		{
			// Setting the static type is safe across tests only because the base class puts it
			// back afterwards.
			Common.G_AlgoType = nType;
			assertEquals(nPorts[nType], common.GetPortNum());
			assertEquals(dirs[nType], common.GetFileDirName());
		}
	}
}
