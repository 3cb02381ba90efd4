package org.elbetor.disposal.service;

import es.aragon.service.IEntityService;

import org.elbetor.disposal.service.dto.DisposalDTO;
import org.elbetor.disposal.service.search.SearchDisposalCountRequestDTO;
import org.elbetor.disposal.service.search.SearchDisposalCountResponseDTO;
import org.elbetor.disposal.service.search.SearchDisposalRequestDTO;
import org.elbetor.disposal.service.search.SearchDisposalResponseDTO;

/**
 * Both search methods return nothing. The caller supplies the response object and the service
 * fills it, so the caller keeps ownership of the result holder.
 */
public interface IDisposalService extends IEntityService<DisposalDTO> {
	
	/**
	 * Statement that search disposals by any criteria
	 * 
	 * @param searchDisposalRequestDTO
	 *        criteria to search disposals
	 * @param searchDisposalResponseDTO
	 *        results found 
	 */
	void searchDisposals(SearchDisposalRequestDTO searchDisposalRequestDTO,
			SearchDisposalResponseDTO searchDisposalResponseDTO);
		
	/**
	 * Count disposals by any criteria
	 * 
	 * @param searchDisposalCountRequestDTO
	 *        criteria to search disposals
	 * @param searchDisposalCountResponseDTO
	 *        number of disposals found
	 */
	void searchDisposalsCount(
			SearchDisposalCountRequestDTO searchDisposalCountRequestDTO,
			SearchDisposalCountResponseDTO searchDisposalCountResponseDTO);


	/**
	 * Find disposals by title
	 * 
	 * @param title
	 *            to find the disposal
	 * @return DisposalDTO
	 */
	DisposalDTO searchDisposalByTitle(String title);
}
